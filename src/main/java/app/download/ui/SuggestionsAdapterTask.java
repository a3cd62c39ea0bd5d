/*
 * Shows fetched suggestions in the search field's dropdown, and runs on the fragment's handler.
 * Each run builds a new single-line ArrayAdapter and attaches it in place of the old one.
 */
package app.download.ui;

import android.widget.ArrayAdapter;

import java.util.Vector;

public class SuggestionsAdapterTask implements Runnable {
    public final SuggestionsFetchCallback parent;
    public final Vector suggestions;

    public SuggestionsAdapterTask(SuggestionsFetchCallback parent, Vector suggestions) {
        this.parent = parent;
        this.suggestions = suggestions;
    }

    @Override
    public void run() {
        SearchFragment.setSuggestionAdapter(parent.parent.owner, new ArrayAdapter(parent.parent.owner.getActivity(), android.R.layout.simple_dropdown_item_1line, suggestions));
        // With notify-on-change on, later changes made through the adapter refresh the dropdown.
        SearchFragment.getSuggestionAdapter(parent.parent.owner).setNotifyOnChange(true);
        SearchFragment.getSearchText(parent.parent.owner).setAdapter(SearchFragment.getSuggestionAdapter(parent.parent.owner));
    }
}
