/*
 * Second step of the search chain, run when the page fetched by WordSearchCallback arrives. It
 * wraps the query and the full response text in a JSON object with keys "search" and "requestbody"
 * and POSTs it to the results service. The reply goes to SearchResponseCallback. On failure it
 * clears the searching flag and posts SearchRequestFailedTask.
 */
package app.download.ui;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class SearchRequestCallback implements Callback {
    public final WordSearchCallback parent;

    public SearchRequestCallback(WordSearchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject json = new JSONObject();

        try {
            json.put("search", this.parent.query);
            // string() reads the whole response body into memory and consumes it.
            json.put("requestbody", response.body().string());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = json.toString();

        RequestBody body = RequestBody.create(JSON, jsonString);

        OkHttpClient client = SearchFragment.getSearchClient(this.parent.owner);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("http://203.0.113.10:3002/request_s");
        requestBuilder.post(body);

        Request request = requestBuilder.build();

        Call resultCall = client.newCall(request);

        SearchResponseCallback callback = new SearchResponseCallback(this);
        // The searching flag stays set here; SearchResponseCallback clears it when the results
        // call ends.
        resultCall.enqueue(callback);
    }


    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        SearchFragment.setSearching(parent.owner, false);
        SearchFragment.getHandler(parent.owner).post(new SearchRequestFailedTask(this));
    }
}
