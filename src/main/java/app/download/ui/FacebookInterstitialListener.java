/*
 * Once a Facebook interstitial finishes loading, this shows the activity's spare interstitial,
 * which it reaches through the owner chain, but only while MainActivity's static paused flag is
 * false.
 */
package app.download.ui;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.tordero.tubevideodownloader.MainActivity;

public class FacebookInterstitialListener extends AbstractAdListener {
    public final SpareInterstitialListener owner;

    public FacebookInterstitialListener(SpareInterstitialListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (!MainActivity.paused) {
            owner.owner.activity.spareInterstitial.show();
        }
    }
}
