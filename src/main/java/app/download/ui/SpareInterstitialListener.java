/*
 * Listens to the Google interstitial created by InterstitialAdLoader. It shows that ad as soon as
 * it loads unless the app is paused, and if loading fails it creates, stores and loads an Audience
 * Network interstitial instead.
 */
package app.download.ui;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.tordero.tubevideodownloader.MainActivity;

public class SpareInterstitialListener extends AdListener {
    public final  InterstitialAdLoader owner;
    public SpareInterstitialListener(InterstitialAdLoader owner) {
        this.owner= owner;
    }


    @Override
    public void onAdFailedToLoad(int i) {

        owner.activity.spareInterstitial = new InterstitialAd(owner.activity, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        owner.activity.spareInterstitial.setAdListener(new FacebookInterstitialListener(this));
        owner.activity.spareInterstitial.loadAd();
    }

    @Override
    public void onAdLoaded() {
        // An ad that finishes loading while the app is paused is not shown later by this listener.
        if (!MainActivity.paused) {
                    owner.activity.spareAdmobInterstitial.show();
        }
    }
}
