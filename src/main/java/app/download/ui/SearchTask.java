package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;

import org.matomo.sdk.extra.MatomoApplication;

public class SearchTask implements Runnable {
    public final SearchFragment owner;

    public SearchTask(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MatomoApplication matomoApplication = (MatomoApplication) MainActivity.instance.getApplication();
        h.a.a.d_2 tracker = matomoApplication.b();
        h.a.a.b.e_2 trackHelper = new h.a.a.b.e_2();
        new h.a.a.b.e_2.b_2(trackHelper, "Search", "start").a(tracker);
        SearchFragment.performSearch(owner);
    }
}
