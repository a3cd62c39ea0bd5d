package app.download.ui;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchResponseCallback implements f.i_2 {
    public final SearchRequestCallback parent;

    public SearchResponseCallback(SearchRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void a(f.h_2 call, f.J response) throws IOException {
        SearchFragment.setSearching(parent.parent.owner, false);

        try {
            JSONArray jsonArray = new JSONArray(response.h.m());
            SearchFragment.getHandler(parent.parent.owner).post(new SuggestionsUpdateTask(this, jsonArray));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void a(f.h_2 call, IOException e) {
        SearchFragment.setSearching(parent.parent.owner, false);
        SearchFragment.getHandler(parent.parent.owner).post(new NoResultToastTask3(this));
    }
}
