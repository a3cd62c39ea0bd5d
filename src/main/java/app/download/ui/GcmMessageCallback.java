/*
 * OkHttp callback whose constructor keeps no reference to the message passed in; both the response
 * and the failure handlers return without acting, so the call's outcome is dropped.
 */
package app.download.ui;

import com.tordero.tubevideodownloader.gcmmessage;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GcmMessageCallback implements Callback {
    public GcmMessageCallback(gcmmessage message) {
    }

    @Override
    public void onResponse(Call call, Response response) {

    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}
