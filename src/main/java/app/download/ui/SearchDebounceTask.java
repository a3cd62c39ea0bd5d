package app.download.ui;

import android.os.Handler;

import java.util.TimerTask;

public class SearchDebounceTask extends TimerTask {
    public final DownloadFragment parent;

    public SearchDebounceTask(DownloadFragment parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Handler handler = DownloadFragment.getHandler(this.parent);
        DownloadProgressTask task = new DownloadProgressTask(this);
        handler.post(task);
    }
}
