// Stand-in of the Matomo Android SDK's MatomoApplication (no registry serves the SDK): an Application
// that makes its Tracker from onCreateTrackerConfig() on first use.
package org.matomo.sdk.extra;

import android.app.Application;

import org.matomo.sdk.Tracker;
import org.matomo.sdk.TrackerConfig;

public abstract class MatomoApplication extends Application {
    private Tracker tracker;

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker(onCreateTrackerConfig());
        }
        return tracker;
    }

    public abstract TrackerConfig onCreateTrackerConfig();
}
