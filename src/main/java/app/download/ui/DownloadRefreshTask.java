/*
 * Timer task that moves each periodic tick off the timer thread by posting a fresh
 * DownloadProgressTask to the download fragment's handler.
 */
package app.download.ui;

import android.os.Handler;

import java.util.TimerTask;

public class DownloadRefreshTask extends TimerTask {
    public final DownloadFragment parent;

    public DownloadRefreshTask(DownloadFragment parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Handler handler = DownloadFragment.getHandler(this.parent);
        DownloadProgressTask task = new DownloadProgressTask(this);
        handler.post(task);
    }
}
