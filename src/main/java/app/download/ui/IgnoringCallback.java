/*
 * OkHttp callback that discards both the response and the failure; the listener passed to the
 * constructor is not kept.
 */
package app.download.ui;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class IgnoringCallback implements Callback {
    public IgnoringCallback(GcmTokenListener listener) {
    }

    @Override
    public void onResponse(Call call, Response response) {

    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}
