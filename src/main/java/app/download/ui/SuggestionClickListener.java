/*
 * Copies a tapped suggestion into the search field and starts the search by clicking the search
 * button in code.
 */
package app.download.ui;

import android.view.View;
import android.widget.AdapterView;

public class SuggestionClickListener implements AdapterView.OnItemClickListener {
    public final SearchFragment owner;

    public SuggestionClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String suggestion = (String)parent.getItemAtPosition(position);
        SearchFragment.getSearchText(owner).setText(suggestion);
        // callOnClick runs the button's own click listener, so a tap takes the same path as a
        // manual search.
        SearchFragment.getSearchButton(owner).callOnClick();
    }
}
