/*
 * Robolectric tests of the main screen that AppTest starts. They cover the starting layout and
 * share link, and the analytics hits, permission request, news page and feed that appear at start.
 * They also cover fragment swaps through the bottom navigation, the interstitial gate on every
 * second action, and the dialog shown on back, which opens the store and finishes the activity.
 */
package app.download.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.DexterActivity;
import com.tordero.tubevideodownloader.MainActivity;
import com.tordero.tubevideodownloader.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    /**
     * Started intents collected so far; the list is kept because getNextStartedActivity removes
     * each intent it returns, and later calls to opened must still see the earlier ones.
     */
    private final List<Intent> opened = new ArrayList<>();

    private boolean opened(String page) {
        // Drains the shadow's queue of started activities into the list on each call.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) opened.add(i);
        // Matches an intent by its data URI as text, or, for an intent without data, by its
        // component's class name, so each recorded intent needs one of the two.
        return opened.stream().anyMatch(i -> page.equals(String.valueOf(i.getData() != null ? i.getData() : i.getComponent().getClassName())));
    }

    @Test
    public void startShowsSearchScreenNavigationBannerAndShareLink() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof SearchFragment);
        assertNotNull(activity.findViewById(R.id.search_text));
        // Three menu entries: search, preview and download.
        assertEquals(3, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu().size());
        // At start the banner slot holds the AdMob AdView; AdsTest covers the later switch to
        // Facebook.
        assertTrue(((LinearLayout) activity.findViewById(R.id.ad_layout)).getChildAt(0) instanceof AdView);
        // The share button carries the app's store page, built from the package name.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.tordero.tubevideodownloader"),
                activity.fbShareButton.getShareContent().getContentUrl());
    }

    @Test
    public void startSendsAnalyticsAsksPermissionsOpensNoticeAndListsFeed() throws InterruptedException {
        // Waits until the feed is listed and the install hit has arrived; the page-view hit is
        // then asserted without a wait of its own.
        waitFor(() -> search.results.size() > 0 && server.received.contains("hit idsite=1&rec=1&download=install"));
        assertTrue(server.received.contains("hit idsite=1&rec=1&action_name=MainActivity&url=/MainActivity"));
        // The four feed titles in list order, as the test server serves them.
        assertEquals("Cat Piano Concert, Funny Cats Compilation, Ocean Waves Relaxing Sounds, Mountain Bike Downhill", resultTitles());
        // The news page and Dexter's permission activity both open at start; opened keeps drained
        // intents, so the separate asserts below still find them.
        waitFor(() -> opened("http://video.example.com/news") && opened(DexterActivity.class.getName()));
        assertTrue(opened("http://video.example.com/news"));
        assertTrue(opened(DexterActivity.class.getName()));
    }

    @Test
    public void bottomNavigationSwapsTheThreeFragments() {
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // Each selection is followed by idling the looper, because commit schedules the fragment
        // transaction instead of running it.
        nav.setSelectedItemId(R.id.navigation_download);
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof DownloadFragment);
        nav.setSelectedItemId(R.id.navigation_preview);
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof PreviewFragment);
        nav.setSelectedItemId(R.id.navigation_search);
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof SearchFragment);
    }

    @Test
    public void everySecondGatedActionAsksForAnInterstitialAndStillRuns() {
        int[] runs = {0};
        // The first call raises the counter from 0 to 1, and the action runs at once because no
        // AdMob interstitial has loaded.
        MainActivity.showInterstitialThen(() -> runs[0]++);
        assertEquals(1, activity.adCounter);
        assertFalse(activity.admobInterstitial.isLoaded());
        // The second call wraps the counter back to 0, the turn that asks for an interstitial, and
        // the action still runs synchronously, so runs reaches 2 without any looper idling.
        MainActivity.showInterstitialThen(() -> runs[0]++);
        assertEquals(0, activity.adCounter);
        assertEquals(2, runs[0]);
    }

    @Test
    public void backShowsTheRatingVideoAndOkOpensTheStoreAndLeaves() {
        // Back does not leave at once; it opens an AlertDialog whose PlayerView already has a
        // player attached.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((PlayerView) dialog.findViewById(R.id.player_view)).getPlayer());
        // The neutral button opens the store page and dismisses the dialog; the dismissal is what
        // releases the player and finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Dialog dismiss callbacks arrive as main-looper messages, so the looper is idled before
        // the checks.
        shadowOf(getMainLooper()).idle();
        assertTrue(opened("market://details?id=com.tordero.tubevideodownloader"));
        assertFalse(dialog.isShowing());
        assertTrue(playerReleased());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void touchingTheRatingVideoOpensTheStore() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A synthetic ACTION_UP at (1, 1) on the player view reaches its touch handler, which
        // opens the store and dismisses the dialog.
        dialog.findViewById(R.id.player_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
        assertTrue(opened("market://details?id=com.tordero.tubevideodownloader"));
        // Finishing follows from the dismissal, the same as in the button test.
        assertTrue(activity.isFinishing());
    }
}
