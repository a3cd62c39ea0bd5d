package app.download.ui;

import android.view.View;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class TagsResponseCallback implements f.i_2 {
    public final SearchFragment owner;
    public final View view;

    public TagsResponseCallback(SearchFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void a(f.h_2 call, IOException e) {

    }

    @Override
    public void a(f.h_2 call, f.J response) throws IOException {
        try {
            JSONArray jsonArray = new JSONArray(response.h.m());
            SearchFragment.getHandler(owner).post(new TagsUpdateTask(this, jsonArray));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
