/*
 * Runs on the UI thread after FeedResultsCallback stores a JSON array. Unless the search fragment
 * is marked loaded, it appends one SearchResult for each array element and attaches a new adapter
 * so the list redraws.
 */
package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultsParser implements Runnable {
    public final FeedResultsCallback callback;

    public ResultsParser(FeedResultsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SearchFragment fragment = MainActivity.getSearchFragment(callback.owner.source.activity);
        // When loaded is true, the stored feed is ignored and the fragment's results stay as they
        // are.
        if (fragment.loaded) return;
        {
            JSONArray jsonArray = MainActivity.instance.getFeedResults();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // An element that is not an object throws JSONException; it is logged and
                    // skipped, and the loop goes on with the next index.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    {
                        SearchFragment.SearchResult result = fragment.new SearchResult();
                        // Missing fields become empty strings, and every occurrence of the text
                        // undefined is removed from the title, so "Clip undefined" becomes "Clip
                        // ".
                        result.title = jsonObject.optString("title", "").replace("undefined", "");
                        result.thumbnailUrl = jsonObject.optString("image", "");
                        result.link = jsonObject.optString("href", "");
                        // Entries are appended, not replaced, so anything already in results stays
                        // ahead of the feed entries.
                        fragment.results.add(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (fragment.resultsView != null) {
                // A fresh adapter forces a full rebind; if the view is not built yet, the entries
                // wait in results for the adapter that onCreateView sets.
                fragment.resultsView.setAdapter(fragment.new ResultAdapter());
            }

        }
    }


}
