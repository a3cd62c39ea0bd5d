/*
 * Closes the search loading dialog and shows a "No Result" toast after the page fetch in
 * SearchRequestCallback fails.
 */
package app.download.ui;

import android.widget.Toast;

public class SearchRequestFailedTask implements Runnable{
    public final SearchRequestCallback task;

    public SearchRequestFailedTask(SearchRequestCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.parent.owner.progressDialog.dismiss();
        Toast.makeText(this.task.parent.owner.getContext(), "No Result, please use other search word", Toast.LENGTH_LONG).show();
    }
}
