package app.download.ui;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequestCallback implements f.i_2 {
    public final SearchSuggestionCallback parent;

    public SearchRequestCallback(SearchSuggestionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void a(f.h_2 call, f.J response) throws IOException {
        f.C JSON = f.C.a_2.b("application/json; charset=utf-8");
        JSONObject json = new JSONObject();

        try {
            json.put("search", this.parent.query);
            json.put("requestbody", response.h.m());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = json.toString();

        f.I body = f.I.a.a(JSON, jsonString);

        f.D client = SearchFragment.getSearchClient(this.parent.owner);

        f.G.a_2 requestBuilder = new f.G.a_2();
        requestBuilder.b("http://203.0.113.10:3002/request_s");
        requestBuilder.a(body);

        f.G request = requestBuilder.a();

        f.h_2 resultCall = client.a(request);

        SearchResponseCallback callback = new SearchResponseCallback(this);
        ((f.F) resultCall).a(callback);
    }


    @Override
    public void a(f.h_2 call, IOException e) {
        e.printStackTrace();
        SearchFragment.setSearching(parent.owner, false);
        SearchFragment.getHandler(parent.owner).post(new NoResultToastTask2(this));
    }
}
