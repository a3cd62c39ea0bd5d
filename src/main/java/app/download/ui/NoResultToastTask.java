package app.download.ui;

import android.widget.Toast;

public class NoResultToastTask implements Runnable {
    public final SearchSuggestionCallback request;

    public NoResultToastTask(SearchSuggestionCallback request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.owner.progressDialog.dismiss();
        Toast.makeText(request.owner.getContext(), "No Result, please use other search word", Toast.LENGTH_LONG).show();
    }
}
