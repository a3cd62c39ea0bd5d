/*
 * Records on the search fragment that its ad failed to load.
 */
package app.download.ui;

import com.google.android.gms.ads.AdListener;

public class SearchAdListener extends AdListener {
    public final SearchFragment owner;

    public SearchAdListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        SearchFragment.setAdFailed(this.owner, true);
    }
}
