/*
 * Runs on the search fragment's handler thread, either posted by VideoUrlCallback or called
 * directly by VideoReadyRunnable; it dismisses the loading dialog and shows a long "Can't open
 * video" toast.
 */
package app.download.ui;

import android.widget.Toast;

public class VideoErrorRunnable
        implements Runnable
{
    public final VideoUrlCallback callback;
    public VideoErrorRunnable(VideoUrlCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        this.callback.owner.holder.getFragment().progressDialog.dismiss();
        Toast.makeText(this.callback.owner.holder.getFragment().getContext(), "Can't open video", Toast.LENGTH_LONG).show();
    }
}
