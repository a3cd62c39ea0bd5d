/*
 * Rebuilds the download list shown by a DownloadFragment from the system DownloadManager, then
 * switches between the list and the empty-state text. Running downloads are queried first and
 * pending ones second, so the list keeps that order. Each run clears the shared item list and
 * fills it again, so an item stays only while the manager still reports it as running or pending.
 * It reaches the fragment through the DownloadRefreshTask that posts it.
 */
package app.download.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

public class DownloadProgressTask implements Runnable {
    public final DownloadRefreshTask parent;

    public DownloadProgressTask(DownloadRefreshTask task) {
        this.parent = task;
    }

    @Override
    public void run() {
        // Clearing first means a download that finished or failed since the last run drops out of
        // the list.
        DownloadFragment.getItems(this.parent.parent).clear();

        DownloadManager manager = (DownloadManager) parent.parent.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Query processingQuery = new DownloadManager.Query();
        processingQuery.setFilterByStatus(DownloadManager.STATUS_RUNNING);
        DownloadManager.Query q = processingQuery;

        String title;
        double progress;

        Cursor cursor = manager.query(q);
        // moveToFirst is called only when rows exist, so the do-while never reads from an empty
        // cursor.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                // The cast to double comes before the division; otherwise integer division would
                // give 0 for every unfinished download. Example: 25,000,000 of 100,000,000 bytes
                // gives 0.25 * 100 = 25.0, stored as 25.
                progress = (double) cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) / cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)) * 100;
                DownloadFragment.DownloadItem downloadItem = this.parent.parent.new DownloadItem();
                downloadItem.title = title;
                downloadItem.progress = (int) progress;
                DownloadFragment.getItems(this.parent.parent).add(downloadItem);

            } while (cursor.moveToNext());
        }
        cursor.close();


        // Pending downloads go through a second query with the same row handling, so they are
        // listed after the running ones.
        processingQuery = new DownloadManager.Query();
        processingQuery.setFilterByStatus(DownloadManager.STATUS_PENDING);
        q = processingQuery;

        cursor = manager.query(q);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                progress = (double) cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) / cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)) * 100;
                DownloadFragment.DownloadItem downloadItem = this.parent.parent.new DownloadItem();
                downloadItem.title = title;
                downloadItem.progress = (int) progress;
                DownloadFragment.getItems(this.parent.parent).add(downloadItem);

            } while (cursor.moveToNext());
        }
        cursor.close();

        // When the list exists it is shown first; the check below hides it again when nothing was
        // found, so the empty text wins on zero items.
        if (DownloadFragment.getRecyclerView(parent.parent) != null) {
            if (DownloadFragment.getRecyclerView(parent.parent) != null && parent.parent.emptyText != null) {
                parent.parent.emptyText.setVisibility(View.GONE);
                DownloadFragment.getRecyclerView(parent.parent).setVisibility(View.VISIBLE);
            }

            // The adapter is told to redraw because the list object it reads was refilled in place
            // above.
            DownloadFragment.getRecyclerView(parent.parent).getAdapter().notifyDataSetChanged();
        }

        if (DownloadFragment.getItems(this.parent.parent).size() == 0 && DownloadFragment.getRecyclerView(this.parent.parent) != null && parent.parent.emptyText != null) {
            parent.parent.emptyText.setVisibility(View.VISIBLE);
            DownloadFragment.getRecyclerView(parent.parent).setVisibility(View.GONE);
        }

    }
}
