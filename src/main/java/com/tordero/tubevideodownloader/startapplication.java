/*
 * Application class that installs MultiDex right after the base context is attached. It gives the
 * Matomo tracker a default config with a fixed server URL and site id 1.
 */
package com.tordero.tubevideodownloader;

import android.content.Context;

import androidx.multidex.MultiDex;

import org.matomo.sdk.TrackerConfig;
import org.matomo.sdk.extra.MatomoApplication;

public class startapplication extends MatomoApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public TrackerConfig onCreateTrackerConfig() {
        return TrackerConfig.createDefault("http://203.0.113.10/matomo.php" /* Matomo URL */, 1 /* Your site id */);
    }

}
