/*
 * Keeps the activity's main interstitial reloaded after it closes or fails to load. On a load
 * failure it also starts the preloaded fallback interstitial.
 */
package app.download.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tordero.tubevideodownloader.MainActivity;

public class InterstitialAdListener extends AdListener {

    public InterstitialAdListener(MainActivity activity) {
    }

    @Override
    public void onAdClosed() {
        // The listener is detached before the new request, so events from the reload don't call
        // back into this listener.
        MainActivity.getAdmobInterstitial(MainActivity.instance).setAdListener((AdListener) null);
        InterstitialAd interstitial = MainActivity.getAdmobInterstitial(MainActivity.instance);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    @Override
    public void onAdFailedToLoad(int code) {
        MainActivity.getAdmobInterstitial(MainActivity.instance).setAdListener((AdListener) null);
        InterstitialAd interstitial = MainActivity.getAdmobInterstitial(MainActivity.instance);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // Runs only on failure, so a second ad source starts loading while the main one retries.
        MainActivity.getPreloadedInterstitial(MainActivity.instance).loadAd();
    }

}
