package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultsParser implements Runnable {
    public final SearchResponseCallback2 callback;

    public ResultsParser(SearchResponseCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SearchFragment fagment = MainActivity.getSearchFragment(callback.owner.source.activity);
        if (fagment.loaded) return;
        {
            JSONArray jsonArray = MainActivity.instance.getFeedResults();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    {
                        SearchFragment.SearchResult sr = fagment.new SearchResult();
                        sr.title = jsonObject.optString("title", "").replace("undefined", "");
                        sr.thumbnailUrl = jsonObject.optString("image", "");
                        sr.link = jsonObject.optString("href", "");
                        fagment.results.add(sr);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (fagment.resultsView != null) {
                fagment.resultsView.setAdapter(fagment.new ResultAdapter());
            }

        }
    }


}
