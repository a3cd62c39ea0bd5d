package app.download.ui;

public class ClearSearchTask implements Runnable {
    public final SearchEditorListener parent;

    public ClearSearchTask(SearchEditorListener listener) {
        this.parent = listener;
    }

    @Override
    public void run() {
        SearchFragment.performSearch(parent.owner);
    }
}
