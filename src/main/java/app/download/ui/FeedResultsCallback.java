/*
 * OkHttp callback that parses the response body as a JSON array and stores it on the activity. It
 * then posts a ResultsParser to the activity's UI handler so the result list is built on the main
 * thread.
 */
package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

 public class FeedResultsCallback implements Callback {
        public final FeedSearchCallback owner;

        public FeedResultsCallback(FeedSearchCallback owner) {
            this.owner = owner;
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                // string() reads the whole body; a body that is not a JSON array throws
                // JSONException, which is only logged, so nothing is stored or posted.
                JSONArray jsonArray = new JSONArray(response.body().string());
                MainActivity.setFeedResults(owner.source.activity, jsonArray);
                MainActivity.getUiHandler(owner.source.activity).post(new ResultsParser(this));
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
        }


    }
