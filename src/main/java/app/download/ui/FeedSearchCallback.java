/*
 * Takes the fetched page handed on by UrlFetchCallback and wraps its whole body, together with a
 * "search": "new" marker, in a JSON object. It posts that object as UTF-8 JSON through the
 * activity's intercepting client and passes the answer to FeedResultsCallback. A JSONException
 * while the object is built is only printed, and the post still goes out with whatever fields were
 * set.
 */
package app.download.ui;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedSearchCallback implements Callback {
    public final UrlFetchCallback source;

    public FeedSearchCallback(UrlFetchCallback source) {
        this.source = source;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        JSONObject json = new JSONObject();
        try {
            json.put("search", "new");
            // string() reads the entire body into memory, and an OkHttp body can be consumed only
            // once.
            json.put("requestbody", response.body().string());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url("http://203.0.113.10:3002/request_s").post(body).build();
        source.activity.interceptingClient.newCall(request).enqueue(new FeedResultsCallback(this));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
