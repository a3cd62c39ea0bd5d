/*
 * Robolectric tests of the path from a search result to the preview tab and on to a download.
 * Tapping a result plays its video, and pages the server refuses end in a toast with the progress
 * dialog closed. Downloads are queued in DownloadManager under shortened file names, and the
 * downloads tab lists running entries or shows its empty text.
 */
package app.download.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordero.tubevideodownloader.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

public class PreviewFragmentTest extends AppTest {

    /**
     * Waits for the feed, lets the RecyclerView lay out its rows, and returns the holder at
     * position 0; without the layout step that lookup finds no holder.
     */
    private SearchFragment.ResultViewHolder firstResult() throws InterruptedException {
        waitFor(() -> search.results.size() > 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the list out
        // The cast holds because the search list's adapter creates ResultViewHolder rows.
        return (SearchFragment.ResultViewHolder) search.resultsView.findViewHolderForAdapterPosition(0);
    }

    /**
     * Taps a row and waits until the preview fragment has a video source, which marks the end of
     * the request chain started by the tap.
     */
    private PreviewFragment preview(SearchFragment.ResultViewHolder result) throws InterruptedException {
        result.itemView.performClick();
        waitFor(() -> activity.previewFragment.videoSource != null);
        return activity.previewFragment;
    }

    /**
     * Robolectric's DownloadManager shadow records the enqueued requests instead of downloading
     * anything.
     */
    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void tappingAResultPlaysItInThePreviewTab() throws InterruptedException {
        PreviewFragment preview = preview(firstResult());
        // Opening a result also switches the bottom navigation to the preview tab.
        assertEquals(R.id.navigation_preview, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());
        assertEquals("Cat Piano Concert", preview.title.getText().toString());
        assertEquals("http://video.example.com/files/video.mp4", preview.videoSource);
        assertNotNull(preview.playerView.getPlayer());
        assertEquals(View.VISIBLE, preview.playerLayout.getVisibility());
        assertFalse(search.progressDialog.isShowing());
        // The analytics hit for a preview reached the test server.
        assertTrue(hit("e_c=preview"));
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_search);
        shadowOf(getMainLooper()).idle();
        // Leaving the preview tab releases its player, which shows up as ExoPlayer's Release log
        // line.
        assertTrue(playerReleased());
    }

    @Test
    public void aPageTheServerDoesNotKnowCannotBeOpened() throws InterruptedException {
        SearchFragment.ResultViewHolder result = firstResult();
        // A page the test server does not know, so the video request fails.
        result.pageUrl = "http://video.example.com/watch/gone";
        result.itemView.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Can't open video", ShadowToast.getTextOfLatestToast());
        assertFalse(search.progressDialog.isShowing());
        // Shows the dialog again, then runs the success step by hand with a JSON answer holding a
        // file URL, to check that this step hides the dialog too.
        search.progressDialog.show();
        new VideoReadyRunnable(new VideoUrlCallback(new OpenVideoTask(result)), "{\"file\":\"http://video.example.com/files/video.mp4\"}").run();
        assertFalse(search.progressDialog.isShowing());
    }

    @Test
    public void downloadEnqueuesTheVideoUnderDownloads() throws InterruptedException {
        PreviewFragment preview = preview(firstResult());
        // The download button posts the page URL and queues the file URL that comes back.
        preview.download.performClick();
        waitFor(() -> downloads().getRequestCount() > 0);
        DownloadManager.Request request = downloads().getRequest(0);
        assertEquals("http://video.example.com/files/video.mp4", shadowOf(request).getUri().toString());
        // The file goes into the public Download folder, named after the video title plus .mp4.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/Cat Piano Concert.mp4"));
        assertEquals("Download for Cat Piano Concert started", ShadowToast.getTextOfLatestToast());
        // The two parameters are checked separately, so they may come from one hit line or from
        // two.
        assertTrue(hit("e_c=start") && hit("e_a=download"));
    }

    @Test
    public void downloadNamesAreCutTo64AndLoseSlashes() {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_preview);
        // Makes the preview fragment current, so the download step has a fragment to read the
        // title from.
        shadowOf(getMainLooper()).idle();
        // A title of 75 characters: "a/b\c", which holds a slash and a backslash, makes 5, then 70
        // x's follow.
        activity.previewFragment.videoTitle = "a/b\\c" + new String(new char[70]).replace('\0', 'x');
        // Runs the download step directly with a JSON answer, as if the server had replied.
        new DownloadTask(new VideoInfoCallback(new RequestDownloadTask(activity.previewFragment)), "{\"file\":\"http://video.example.com/files/video.mp4\"}").run();
        String name = shadowOf(downloads().getRequest(0)).getDestination().getLastPathSegment();
        // Both kinds of slash become underscores and the name is cut to 64 characters (5 + 59 x's)
        // before .mp4 is added; since the replacement is one character for one, the order of these
        // two steps does not change the result.
        assertEquals("a_b_c" + new String(new char[59]).replace('\0', 'x') + ".mp4", name);
    }

    @Test
    public void aDownloadTheServerRefusesSaysSo() throws InterruptedException {
        PreviewFragment preview = preview(firstResult());
        // A page the test server does not know, so the download request fails.
        preview.pageUrl = "http://video.example.com/watch/gone";
        preview.download.performClick();
        waitFor(() -> "Can't download video".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Can't download video", ShadowToast.getTextOfLatestToast());
        assertFalse(preview.progressDialog.isShowing());
        preview.progressDialog.show();
        // An HTML body where JSON is expected must also hide the dialog and queue nothing.
        new DownloadTask(new VideoInfoCallback(new RequestDownloadTask(preview)), "<html>Server error</html>").run();
        assertFalse(preview.progressDialog.isShowing());
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void downloadsTabListsRunningDownloadsOrSaysThereAreNone() throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_download);
        shadowOf(getMainLooper()).idle();
        DownloadFragment tab = activity.downloadFragment;
        assertEquals(View.VISIBLE, tab.emptyText.getVisibility());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(android.net.Uri.parse("http://video.example.com/files/video.mp4"));
        request.setTitle("Cat Piano Concert");
        manager.enqueue(request);
        // Marks the queued request as running, the state this tab lists.
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        waitFor(() -> tab.items.size() > 0); // refreshed 2 s after the tab is made
        // Lets the RecyclerView lay out before its first row is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, tab.emptyText.getVisibility());
        View row = tab.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cat Piano Concert", ((TextView) row.findViewById(R.id.download_title)).getText().toString());
    }
}
