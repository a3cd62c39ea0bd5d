/*
 * Handles an OkHttp response by reading the "url" field of a JSON object and opening it from the
 * activity with a browsable VIEW intent.
 */
package app.download.ui;

import android.content.Intent;
import android.net.Uri;

import com.tordero.tubevideodownloader.MainActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UrlOpenCallback implements Callback {

    public final MainActivity activity;

    public UrlOpenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // A body that is not a JSON object or has no "url" throws JSONException, which is only
            // logged, so nothing opens.
            JSONObject jsonObject = new JSONObject(response.body().string());
            String url = jsonObject.getString("url");
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setData(Uri.parse(url));
            // Errors from startActivity, such as ActivityNotFoundException when no app handles the
            // URI, are caught and logged.
            try {
                activity.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failures are dropped without any notice.
     */
    @Override
    public void onFailure(Call call, IOException e) {

    }
}
