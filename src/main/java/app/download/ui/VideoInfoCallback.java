/*
 * Receives the video-info reply for a RequestDownloadTask. It reads the body into a string and
 * posts DownloadTask to the preview fragment's handler, or posts ErrorToastTask if the call fails.
 */
package app.download.ui;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class VideoInfoCallback implements Callback {
    public final RequestDownloadTask owner;

    public VideoInfoCallback(RequestDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        PreviewFragment.getHandler(owner.fragment).post(new ErrorToastTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String json = response.body().string();
        PreviewFragment.getHandler(this.owner.fragment).post(new DownloadTask(this, json));
    }

}
