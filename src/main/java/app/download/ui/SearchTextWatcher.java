/*
 * Fetches search suggestions every time the search text changes. The current text is URL-encoded
 * and appended to a fixed suggestion query URL. The request is sent asynchronously with the
 * fragment's client, and SuggestionsFetchCallback handles the reply.
 */
package app.download.ui;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;

public class SearchTextWatcher implements TextWatcher {
    public final SearchFragment owner;

    public SearchTextWatcher(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        OkHttpClient httpClient = SearchFragment.getClient(this.owner);
        StringBuilder urlBuilder = (new StringBuilder("http://suggestqueries.google.com/complete/search?" +
                "output=toolbar&ds=yt&q="));
        // Uri.encode escapes reserved characters, so "cat video" is sent as "cat%20video".
        String url = urlBuilder.append(Uri.encode(s.toString())).toString();

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();

        Request request = builder.build();
        Call call = httpClient.newCall(request);
        SuggestionsFetchCallback callback = new SuggestionsFetchCallback(this);
        call.enqueue(callback);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
    }
}
