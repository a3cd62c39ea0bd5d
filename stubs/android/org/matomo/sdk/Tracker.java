// Stand-in of the Matomo Android SDK's Tracker (no registry serves the SDK): sends each hit at once
// as a GET request with Matomo's tracking parameters to the tracker URL of its TrackerConfig.
package org.matomo.sdk;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Tracker {
    private final TrackerConfig config;
    private final OkHttpClient client = new OkHttpClient();

    public Tracker(TrackerConfig config) {
        this.config = config;
    }

    public void track(Map<String, String> params) {
        HttpUrl.Builder url = HttpUrl.get(config.getApiUrl()).newBuilder()
                .addQueryParameter("idsite", String.valueOf(config.getSiteId()))
                .addQueryParameter("rec", "1");
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        // A failed hit is lost here; the Matomo SDK queues hits and dispatches them later.
        client.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
