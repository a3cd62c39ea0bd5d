package app.download.ui;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
    public final SearchFragment owner;

    public SearchTextWatcher(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        f.D httpClient = SearchFragment.getClient(this.owner);
        StringBuilder urlBuilder = (new StringBuilder("http://suggestqueries.google.com/complete/search?" +
                "output=toolbar&ds=yt&q="));
        String url = urlBuilder.append(Uri.encode(s.toString())).toString();

        f.G.a_2 builder = new f.G.a_2();
        builder.b(url);
        builder.b();

        f.G request = builder.a();
        f.h_2 call = httpClient.a(request);
        SuggestionsFetchCallback callback = new SuggestionsFetchCallback(this);
        ((f.F) call).a(callback);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
    }
}
