/*
 * First step of the search chain. The response body of the first call is used as the URL for a
 * second GET. That GET carries a fixed User-Agent header, and SearchRequestCallback handles its
 * reply. The query is kept here so later steps can send it with the page.
 */
package app.download.ui;

import java.io.IOException;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WordSearchCallback implements Callback {
    public final SearchFragment owner;
    public final String query;

    public WordSearchCallback(SearchFragment owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        OkHttpClient client = SearchFragment.getClient(owner);
        Request.Builder requestBuilder = new Request.Builder();
        try {
            // Request.Builder.url throws IllegalArgumentException for text that isn't an http or
            // https URL. That case goes to onFailure, so the user sees the same error as for a
            // network failure.
            requestBuilder.url(response.body().string());
        } catch (IllegalArgumentException e) {
            onFailure(call, new IOException(e));
            return;
        }
        requestBuilder.header("User-Agent", "Nokia6280/2.0 (03.60) Profile/MIDP-2.0 Configuration/CLDC-1.1");
        Request request = requestBuilder.build();
        Call resultCall = client.newCall(request);

        SearchRequestCallback callback = new SearchRequestCallback(WordSearchCallback.this);

        resultCall.enqueue(callback);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // Clears the searching flag before posting the error task.
        SearchFragment.setSearching(owner, false);
        SearchFragment.getHandler(owner).post(new WordSearchFailedTask(this));
    }
}
