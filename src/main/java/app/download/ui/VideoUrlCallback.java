/*
 * Passes the video-lookup HTTP call back to the UI: both outcomes are posted to the search
 * fragment's handler, so the runnables can touch views.
 */
package app.download.ui;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class VideoUrlCallback implements Callback {

    public final OpenVideoTask owner;

    public VideoUrlCallback(OpenVideoTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        SearchFragment.getHandler(owner.holder.getFragment()).post(new VideoErrorRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The status code is not checked, so an error body also goes to VideoReadyRunnable, where
        // a JSON failure takes the error path.
        String body = response.body().string();
        SearchFragment.getHandler(owner.holder.getFragment()).post(new VideoReadyRunnable(this, body));
    }

}
