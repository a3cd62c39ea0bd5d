package app.download.ui;

public class TagListener implements c.d.b.c.a.b.g_2.b_2 {
    public final SearchFragment owner;

    public TagListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.d.b.c.a.b.g_2 ad) {
        SearchFragment.getAds(owner).add(ad);
        SearchFragment.passThroughAd(owner, new c.d.b.a.a.a_2());
    }

}
