/*
 * Runs the owning SearchFragment's search; SearchEditorListener hands it in to run after the
 * interstitial.
 */
package app.download.ui;

public class EditorSearchTask implements Runnable {
    public final SearchEditorListener parent;

    public EditorSearchTask(SearchEditorListener listener) {
        this.parent = listener;
    }

    @Override
    public void run() {
        SearchFragment.performSearch(parent.owner);
    }
}
