/*
 * Closes the preview fragment's loading dialog and shows a "Can't download video" toast when
 * fetching or parsing video info fails.
 */
package app.download.ui;

import android.widget.Toast;

public class ErrorToastTask implements Runnable {
    public final VideoInfoCallback source;

    public ErrorToastTask(VideoInfoCallback parent) {
        this.source = parent;
    }

    @Override
    public void run() {
        this.source.owner.fragment.progressDialog.dismiss();
        Toast.makeText(this.source.owner.fragment.getContext(), "Can't download video", Toast.LENGTH_LONG).show();
    }
}
