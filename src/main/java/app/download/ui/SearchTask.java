/*
 * Records a "Search"/"start" analytics event through the application's tracker, then runs the
 * fragment's search. The cast needs the application to be a MatomoApplication.
 */
package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;

import org.matomo.sdk.Tracker;
import org.matomo.sdk.extra.MatomoApplication;
import org.matomo.sdk.extra.TrackHelper;

public class SearchTask implements Runnable {
    public final SearchFragment owner;

    public SearchTask(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MatomoApplication matomoApplication = (MatomoApplication) MainActivity.instance.getApplication();
        Tracker tracker = matomoApplication.getTracker();
        TrackHelper trackHelper = TrackHelper.track();
        trackHelper.event("Search", "start").with(tracker);
        SearchFragment.performSearch(owner);
    }
}
