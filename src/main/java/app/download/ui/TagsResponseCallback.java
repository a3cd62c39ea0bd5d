/*
 * Receives the tags response for the search screen, parses it as a JSON array and posts
 * TagsUpdateTask to the fragment's handler with the view that holds the tag group. A body that
 * isn't a JSON array is only logged, and a failed call does nothing, so the tags stay unchanged.
 */
package app.download.ui;

import android.view.View;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TagsResponseCallback implements Callback {
    public final SearchFragment owner;
    public final View view;

    public TagsResponseCallback(SearchFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONArray jsonArray = new JSONArray(response.body().string());
            SearchFragment.getHandler(owner).post(new TagsUpdateTask(this, jsonArray));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
