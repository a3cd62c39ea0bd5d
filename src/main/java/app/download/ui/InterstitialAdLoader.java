/*
 * Builds a new Google Mobile Ads interstitial, stores it on the activity as spareAdmobInterstitial
 * and starts loading it with a default request. SpareInterstitialListener then reacts to the
 * outcome of that load.
 */
package app.download.ui;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tordero.tubevideodownloader.MainActivity;

public class InterstitialAdLoader implements Runnable {

    public final MainActivity activity;

    public InterstitialAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SpareInterstitialListener listener = new SpareInterstitialListener(this);
        activity.spareAdmobInterstitial = new InterstitialAd(activity);
        activity.spareAdmobInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The listener is attached before loadAd so the load events reach it.
        activity.spareAdmobInterstitial.setAdListener(listener);
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.spareAdmobInterstitial.loadAd(adRequest);
    }
}
