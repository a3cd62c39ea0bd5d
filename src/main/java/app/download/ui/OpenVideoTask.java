/*
 * Runnable for a search result row: it shows the search fragment's progress dialog, then posts the
 * row's page URL as form field url to the video endpoint using the fragment's client. It hands the
 * answer to VideoUrlCallback, with this task as the source.
 */
package app.download.ui;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OpenVideoTask implements Runnable {
    public final SearchFragment.ResultViewHolder holder;

    public OpenVideoTask(SearchFragment.ResultViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.getFragment().progressDialog.show();
        OkHttpClient client = SearchFragment.getClient(holder.getFragment());
        FormBody form = new FormBody.Builder().add("url", holder.pageUrl).build();
        Request request = new Request.Builder().url("http://203.0.113.10/video.php").post(form).build();
        client.newCall(request).enqueue(new VideoUrlCallback(this));
    }
}
