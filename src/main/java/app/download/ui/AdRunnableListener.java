/*
 * Adapts an AdMob ad listener so that closing the ad runs the Runnable given at construction.
 */
package app.download.ui;

import com.google.android.gms.ads.AdListener;

public class AdRunnableListener extends AdListener {
    public final Runnable action;

    public AdRunnableListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onAdClosed() {
        action.run();
    }
}
