package app.download.ui;

import android.content.Intent;
import android.net.Uri;

import com.tordero.tubevideodownloader.MainActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlOpenCallback implements f.i_2 {

    public final MainActivity activity;

    public UrlOpenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f.h_2 call, f.J response) throws IOException {
        try {
            JSONObject jsonObject = new JSONObject(response.h.m());
            String url = jsonObject.getString("url");
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setData(Uri.parse(url));
            try {
                activity.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(f.h_2 call, IOException e) {

    }
}
