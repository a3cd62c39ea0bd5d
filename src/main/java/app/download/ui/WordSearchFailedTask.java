/*
 * Closes the search loading dialog and shows a "No Result" toast when the first search call fails
 * or returns an unusable URL.
 */
package app.download.ui;

import android.widget.Toast;

public class WordSearchFailedTask implements Runnable {
    public final WordSearchCallback request;

    public WordSearchFailedTask(WordSearchCallback request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.owner.progressDialog.dismiss();
        Toast.makeText(request.owner.getContext(), "No Result, please use other search word", Toast.LENGTH_LONG).show();
    }
}
