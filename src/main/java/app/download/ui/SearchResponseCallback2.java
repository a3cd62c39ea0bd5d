package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

 public class SearchResponseCallback2 implements f.i_2 {
        public final FeedSearchCallback owner;

        public SearchResponseCallback2(FeedSearchCallback owner) {
            this.owner = owner;
        }

        @Override
        public void a(f.h_2 call, f.J response) throws IOException {
            try {
                JSONArray jsonArray = new JSONArray(response.h.m());
                MainActivity.setChangelog(owner.source.activity, jsonArray);
                MainActivity.getUiHandler(owner.source.activity).post(new ResultsParser(this));
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void a(f.h_2 call, IOException e) {
            e.printStackTrace();
        }


    }
