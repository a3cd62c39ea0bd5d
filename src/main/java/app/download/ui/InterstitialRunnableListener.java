/*
 * Adapts a Facebook interstitial listener so that dismissing the interstitial runs the given
 * Runnable; the other callbacks keep AbstractAdListener's default handling.
 */
package app.download.ui;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

public class InterstitialRunnableListener extends AbstractAdListener {
    public final Runnable action;

    public InterstitialRunnableListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        action.run();
    }
}
