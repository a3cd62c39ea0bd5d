/*
 * Closes the search loading dialog and shows a "No Result" toast when the results call fails or
 * its reply isn't a JSON array.
 */
package app.download.ui;

import android.widget.Toast;

public class SearchResponseFailedTask implements Runnable {
    public final SearchResponseCallback parent;

    public SearchResponseFailedTask(SearchResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.parent.owner.progressDialog.dismiss();
        Toast.makeText(this.parent.parent.parent.owner.getContext(), "No Result, please use other search word", Toast.LENGTH_LONG).show();
    }
}
