// Stand-in of the Matomo Android SDK's TrackHelper (no registry serves the SDK): builds the tracking
// parameters of an event, an app download or a screen view and hands them to a Tracker.
package org.matomo.sdk.extra;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.matomo.sdk.Tracker;

public class TrackHelper {
    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Builder event(String category, String action) {
        return new Builder().put("e_c", category).put("e_a", action);
    }

    public Builder download() {
        return new Builder().put("download", "install");
    }

    public Builder screen(Activity activity) {
        return new Builder().put("url", "/" + activity.getClass().getSimpleName());
    }

    public static class Builder {
        private final Map<String, String> params = new HashMap<>();

        Builder put(String name, String value) {
            params.put(name, value);
            return this;
        }

        public Builder title(String title) {
            return put("action_name", title);
        }

        public void with(Tracker tracker) {
            tracker.track(params);
        }
    }
}
