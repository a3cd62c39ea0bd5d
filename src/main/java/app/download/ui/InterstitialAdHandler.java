/*
 * Handles callbacks from a Facebook interstitial: on load it shows the activity's backup
 * interstitial unless MainActivity is paused, and it keeps the activity's adBusy flag true between
 * the displayed and dismissed callbacks.
 */
package app.download.ui;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.tordero.tubevideodownloader.MainActivity;

public class InterstitialAdHandler extends AbstractAdListener {
    public final MainActivity activity;

    public InterstitialAdHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (!MainActivity.paused) {
            MainActivity.getBackupInterstitial(activity).show();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        activity.adBusy = true;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.adBusy = false;
    }
}
