/*
 * Last network step of the search chain. It parses the results service's reply as a JSON array and
 * posts ResultsUpdateTask to the search fragment's handler. A reply that doesn't parse as an
 * array, or a failed call, posts SearchResponseFailedTask instead. Every path clears the
 * fragment's searching flag first.
 */
package app.download.ui;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SearchResponseCallback implements Callback {
    public final SearchRequestCallback parent;

    public SearchResponseCallback(SearchRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        SearchFragment.setSearching(parent.parent.owner, false);

        try {
            JSONArray jsonArray = new JSONArray(response.body().string());
            SearchFragment.getHandler(parent.parent.owner).post(new ResultsUpdateTask(this, jsonArray));
        } catch (JSONException e) {
            e.printStackTrace();
            SearchFragment.getHandler(parent.parent.owner).post(new SearchResponseFailedTask(this));
        }

    }

    @Override
    public void onFailure(Call call, IOException e) {
        SearchFragment.setSearching(parent.parent.owner, false);
        SearchFragment.getHandler(parent.parent.owner).post(new SearchResponseFailedTask(this));
    }
}
