/*
 * Replaces the search fragment's results with the entries of a search response array, then closes
 * the loading dialog and attaches a new ResultAdapter. It is reached through the callback chain
 * back to WordSearchCallback's owner.
 */
package app.download.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultsUpdateTask implements Runnable {
    public final SearchResponseCallback parent;
    public final JSONArray results;

    public ResultsUpdateTask(SearchResponseCallback parent, JSONArray jsonArray) {
        this.parent = parent;
        this.results = jsonArray;
    }

    @Override
    public void run() {
        SearchFragment.getResults(this.parent.parent.parent.owner).clear();

        for (int i = 0; i < this.results.length(); ++i) {
            try {
                JSONObject json = this.results.getJSONObject(i);
                SearchFragment.SearchResult result = this.parent.parent.parent.owner.new SearchResult();
                // Missing keys become empty strings, and every "undefined" substring is removed
                // from titles, so "undefined Cat video" becomes " Cat video".
                result.title = json.optString("title", "").replace("undefined", "");
                result.thumbnailUrl = json.optString("image", "");
                result.link = json.optString("href", "");
                SearchFragment.getResults(this.parent.parent.parent.owner).add(result);
            } catch (JSONException e) {
                // An element that is not an object is skipped; the remaining results still load.
                e.printStackTrace();
            }
        }

        this.parent.parent.parent.owner.progressDialog.dismiss();
        // A new adapter is set rather than notifying the old one, so the list reads the refilled
        // results.
        SearchFragment.getResultsView(this.parent.parent.parent.owner).setAdapter(this.parent.parent.parent.owner.new ResultAdapter());
    }
}
