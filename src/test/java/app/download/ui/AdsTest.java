/*
 * Checks the fallback when AdMob cannot deliver an ad: the banner slot ends up holding a Facebook
 * AdView, and both spare interstitials have been created.
 */
package app.download.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.tordero.tubevideodownloader.R;

import java.time.Duration;

import org.junit.Test;

/** Alone in its JVM (surefire reuseForks=false): the ads SDK's timeouts fire for the first activity it serves. */
public class AdsTest extends AppTest {

    @Test
    public void failedAdMobLoadsFallBackToFacebookAndStartTheSpareInterstitial() throws InterruptedException {
        LinearLayout banner = activity.findViewById(R.id.ad_layout);
        // Polls at most 100 times, each time moving the main looper's clock forward 5 s and giving
        // SDK threads 50 ms. It stops once the spare interstitial exists and the banner is no
        // longer an AdMob AdView, so up to 500 simulated seconds can pass; the asserts below
        // report a wait that ran out.
        for (int i = 0; i < 100 && (activity.spareInterstitial == null || banner.getChildAt(0) instanceof AdView); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(50);
        }
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertNotNull(activity.spareAdmobInterstitial);
        assertNotNull(activity.spareInterstitial);
    }
}
