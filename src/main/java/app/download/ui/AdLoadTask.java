/*
 * Starts loading the backup interstitial ad of the activity held by the given AdTimerTask.
 */
package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;

public class AdLoadTask implements Runnable {
    public final MainActivity.AdTimerTask host;

    public AdLoadTask(MainActivity.AdTimerTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        MainActivity.getBackupInterstitial(host.activity).loadAd();
    }
}
