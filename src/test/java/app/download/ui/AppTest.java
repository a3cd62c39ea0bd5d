package app.download.ui;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.provider.FirebaseInitProvider;
import com.karumi.dexter.Dexter;
import com.tordero.tubevideodownloader.MainActivity;
import com.squareup.picasso.PicassoProvider;

import host.AppServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts what the README's start starts: the server stand-in, the manifest's providers, MainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppServer server;
    protected MainActivity activity;
    protected SearchFragment search;

    @Before
    public void startApp() throws ReflectiveOperationException {
        // Robolectric never creates DexterActivity, which ends a permission request on a device: start Dexter anew
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
        // Binds to the port named by the http.proxyPort system property, so the app's proxied HTTP
        // requests land here.
        server = AppServer.start(Integer.getInteger("http.proxyPort"));
        // The providers are set up before the activity is built, as on a device where they start
        // before it.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        search = activity.searchFragment;
    }

    /** Runs the main looper until the app's network answers have come back. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s. After that it returns without failing, and the
        // caller's asserts decide.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    protected void searchFor(String word) throws InterruptedException {
        waitFor(() -> search.results.size() > 0); // the feed is in: a search starts on a settled list
        search.searchText.setText(word);
        search.searchButton.performClick();
        // Waits until the search is finished and the dialog is closed, covering both success and
        // failure.
        waitFor(() -> !search.searching && !search.progressDialog.isShowing());
    }

    protected boolean hit(String part) {
        // Only server log lines that start with "hit " count.
        return server.received.stream().anyMatch(line -> line.startsWith("hit ") && line.contains(part));
    }

    protected static boolean playerReleased() {
        // ExoPlayer logs a line starting with "Release" when a player is released.
        return ShadowLog.getLogsForTag("ExoPlayerImpl").stream().anyMatch(log -> log.msg.startsWith("Release"));
    }

    protected String resultTitles() {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < search.results.size(); i++) {
            // Joins the titles with ", ", e.g. "A, B". An empty list gives "".
            titles.append(i == 0 ? "" : ", ").append(search.results.get(i).title);
        }
        return titles.toString();
    }
}
