/*
 * Starts a search when the keyboard's Done action fires in the search field. It hides the soft
 * keyboard, then shows an interstitial and runs EditorSearchTask after it.
 */
package app.download.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.tordero.tubevideodownloader.MainActivity;

public class SearchEditorListener implements TextView.OnEditorActionListener {
    public final SearchFragment owner;

    public SearchEditorListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(SearchFragment.getSearchText(owner).getWindowToken(), 0);
            MainActivity.showInterstitialThen(new EditorSearchTask(this));
            handled = true;
        }
        // Returns true only for Done, which consumes the event; other actions return false and
        // keep their default handling.
        return handled;
    }
}
