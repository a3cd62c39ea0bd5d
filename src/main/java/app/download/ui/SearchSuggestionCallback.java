package app.download.ui;

import java.io.IOException;

public class SearchSuggestionCallback implements f.i_2 {
    public final SearchFragment owner;
    public final String query;

    public SearchSuggestionCallback(SearchFragment owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void a(f.h_2 call, f.J response) throws IOException {
        f.D client = SearchFragment.getClient(owner);
        f.G.a_2 requestBuilder = new f.G.a_2();
        requestBuilder.b(response.h.m());
        requestBuilder.a("User-Agent", "Nokia6280/2.0 (03.60) Profile/MIDP-2.0 Configuration/CLDC-1.1");
        f.G request = requestBuilder.a();
        f.h_2 resultCall = client.a(request);

        SearchRequestCallback callback = new SearchRequestCallback(SearchSuggestionCallback.this);

        ((f.F) resultCall).a(callback);
    }

    @Override
    public void a(f.h_2 call, IOException e) {
        e.printStackTrace();
        SearchFragment.setSearching(owner, false);
        SearchFragment.getHandler(owner).post(new NoResultToastTask(this));
    }
}
