/*
 * Starts a system download once the video-info JSON arrives, and runs on the preview fragment's
 * handler. The "file" value gives the URL to fetch; the title from PreviewFragment names both the
 * download and the saved file. On success it shows a toast, closes the loading dialog and records
 * a "start"/"download" analytics event. If the JSON fails to parse or has no "file" key, it falls
 * back to ErrorToastTask.
 */
package app.download.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.tordero.tubevideodownloader.MainActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.matomo.sdk.Tracker;
import org.matomo.sdk.extra.MatomoApplication;
import org.matomo.sdk.extra.TrackHelper;

public class DownloadTask implements Runnable {
    public final VideoInfoCallback parent;
    public final String json;

    public DownloadTask(VideoInfoCallback parent, String json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String detailurl1 = jsonObject.getString("file");
            Log.e("error", "u " + json);
            DownloadManager manager = (DownloadManager) MainActivity.instance.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(detailurl1));
            request.setTitle(PreviewFragment.getTitle(parent.owner.fragment));
            String title = PreviewFragment.getTitle(parent.owner.fragment);

            // The file name keeps at most 64 characters of the title. A 70-character title keeps
            // its first 64, while the request title set above keeps all 70.
            if (PreviewFragment.getTitle(parent.owner.fragment).length() > 64) {
                title = PreviewFragment.getTitle(parent.owner.fragment).substring(0, 64);
            }

            // Path separators become underscores so the title can't create subfolders. Example:
            // "a/b\c" becomes "a_b_c", saved as "a_b_c.mp4".
            title = title.replace('/', '_').replace('\\', '_');

            String filename = title + ".mp4";

            request.setDestinationUri(Uri.fromFile(new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS), filename)));

            manager.enqueue(request);
            Toast.makeText(parent.owner.fragment.getContext(), "Download for " + PreviewFragment.getTitle(parent.owner.fragment) + " started", Toast.LENGTH_LONG).show();
            parent.owner.fragment.progressDialog.dismiss();
            MatomoApplication matomoApplication = (MatomoApplication) MainActivity.instance.getApplication();
            Tracker tracker = matomoApplication.getTracker();
            TrackHelper trackHelper = TrackHelper.track();
            trackHelper.event("start", "download").with(tracker);
        } catch (JSONException e) {
            e.printStackTrace();
            // Called directly, not posted, because this task is already on the handler.
            new ErrorToastTask(parent).run();
        }
    }
}
