// Stand-in of the Matomo Android SDK's TrackerConfig (no registry serves the SDK): the tracker URL and site id.
package org.matomo.sdk;

public class TrackerConfig {
    private final String apiUrl;
    private final int siteId;

    public TrackerConfig(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public static TrackerConfig createDefault(String apiUrl, int siteId) {
        return new TrackerConfig(apiUrl, siteId);
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getSiteId() {
        return siteId;
    }
}
