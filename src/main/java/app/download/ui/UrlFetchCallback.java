/*
 * Treats the body of the answer it receives as a URL and fetches that URL with a fixed User-Agent
 * header through the activity's HTTP client. The fetched page then goes to FeedSearchCallback,
 * which forwards it for the feed search. A network failure at this step is only printed, so the
 * chain stops there.
 */
package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class UrlFetchCallback implements Callback {
    public final MainActivity activity;

    public UrlFetchCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Request request = new Request.Builder().url(response.body().string())
                .header("User-Agent", "Nokia6280/2.0 (03.60) Profile/MIDP-2.0 Configuration/CLDC-1.1").build();
        MainActivity.getHttpClient(activity).newCall(request).enqueue(new FeedSearchCallback(this));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
