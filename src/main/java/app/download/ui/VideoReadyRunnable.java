/*
 * Runs on the search fragment's handler with the raw body of the video lookup. It reads "file" and
 * "title", records a Matomo preview event and opens the preview on MainActivity.instance with the
 * tapped row's page and image URLs. It then dismisses the loading dialog.
 */
package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.matomo.sdk.Tracker;
import org.matomo.sdk.extra.MatomoApplication;
import org.matomo.sdk.extra.TrackHelper;

public class VideoReadyRunnable
        implements Runnable
{
    public final String json;
    public final VideoUrlCallback owner;

    public VideoReadyRunnable(VideoUrlCallback owner, String json)
    {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run()
    {
        try
        {
            JSONObject jsonObject = new JSONObject(this.json);
            String file = jsonObject.getString("file");
            String title = jsonObject.getString("title");
            // The cast requires the app's Application class to extend MatomoApplication; otherwise
            // it throws a ClassCastException that is not caught here.
            Tracker tracker = ((MatomoApplication) MainActivity.instance.getApplication()).getTracker();
            TrackHelper event = TrackHelper.track();
            event.event("preview", "video").with(tracker);
            MainActivity.instance.openPreview(this.owner.owner.holder.pageUrl, title, this.owner.owner.holder.imageUrl, file);
            this.owner.owner.holder.getFragment().progressDialog.dismiss();
            return;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // A body that is not JSON or lacks a field takes the error path, run inline because
            // this code is already on the handler's thread.
            new VideoErrorRunnable(this.owner).run();
        }
    }
}
