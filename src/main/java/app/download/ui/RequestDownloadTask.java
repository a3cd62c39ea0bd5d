/*
 * Runnable for the preview fragment: it shows the fragment's progress dialog, then posts the
 * previewed page URL as form field url to the video endpoint using the fragment's httpClient. It
 * hands the answer to VideoInfoCallback, with this task as the source.
 */
package app.download.ui;

import okhttp3.FormBody;
import okhttp3.Request;

public class RequestDownloadTask implements Runnable {
    public final PreviewFragment fragment;

    public RequestDownloadTask(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressDialog.show();
        FormBody form = new FormBody.Builder().add("url", PreviewFragment.getPageUrl(fragment)).build();
        Request request = new Request.Builder().url("http://203.0.113.10/video.php").post(form).build();
        fragment.httpClient.newCall(request).enqueue(new VideoInfoCallback(this));
    }
}
