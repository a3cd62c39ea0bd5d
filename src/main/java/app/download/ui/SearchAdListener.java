package app.download.ui;

public class SearchAdListener extends c.d.b.c.a.b_2 {
    public final SearchFragment owner;

    public SearchAdListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(int i) {
        SearchFragment.setAdFailed(this.owner, true);
    }
}
