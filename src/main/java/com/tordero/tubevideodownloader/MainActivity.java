/*
 * Main screen of the app: a bottom navigation bar with search, download and preview fragments,
 * plus banner, interstitial, share and analytics setup, all started in onCreate. onCreate stores
 * the activity in the static instance field, so showInterstitialThen and the background
 * AdTimerTask can reach its ad objects and counter without a reference passed in. Listener classes
 * from another package reach the fields through the static accessors. The back key opens a rating
 * dialog with a looping video instead of leaving the screen. The static paused flag follows the
 * visible lifecycle.
 */
package com.tordero.tubevideodownloader;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.Dexter;
import app.download.ui.AdLoadTask;
import app.download.ui.AdRunnableListener;
import app.download.ui.BannerAdListener;
import app.download.ui.DialogDismissListener;
import app.download.ui.DownloadFragment;
import app.download.ui.GcmTokenListener;
import app.download.ui.InterstitialAdHandler;
import app.download.ui.InterstitialAdLoader;
import app.download.ui.InterstitialAdListener;
import app.download.ui.InterstitialRunnableListener;
import app.download.ui.MarketButtonClickListener;
import app.download.ui.MarketDialogListener;
import app.download.ui.MarketTouchListener;
import app.download.ui.NavigationItemListener;
import app.download.ui.PermissionListener;
import app.download.ui.RatingPlayerListener;
import app.download.ui.PreviewFragment;
import app.download.ui.SearchFragment;
import app.download.ui.UrlFetchCallback;
import app.download.ui.UrlOpenCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.matomo.sdk.Tracker;
import org.matomo.sdk.extra.MatomoApplication;
import org.matomo.sdk.extra.TrackHelper;

public class MainActivity extends AppCompatActivity {

    public BottomNavigationView bottomNav;
    public Handler uiHandler = new Handler();

    public SearchFragment searchFragment = new SearchFragment();
    public DownloadFragment downloadFragment = new DownloadFragment();
    public PreviewFragment previewFragment = new PreviewFragment();

    public BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new NavigationItemListener(this);

    /**
     * Returns null until setFeedResults has assigned the field.
     */
    public JSONArray getFeedResults() {
        return feedResults;
    }

    /**
     * The static accessors take the activity as a parameter and return its public field unchanged.
     */
    public static void setFeedResults(MainActivity activity, JSONArray feedResults) {
        activity.feedResults = feedResults;
    }

    public static Handler getUiHandler(MainActivity activity) {
        return activity.uiHandler;
    }

    public static SearchFragment getSearchFragment(MainActivity activity) {
        return activity.searchFragment;
    }

    public static DownloadFragment getDownloadFragment(MainActivity activity) {
        return activity.downloadFragment;
    }

    public static OkHttpClient getHttpClient(MainActivity activity) {
        return activity.httpClient;
    }

    public static com.google.android.gms.ads.InterstitialAd getAdmobInterstitial(MainActivity activity) {
        return activity.admobInterstitial;
    }

    public static InterstitialAd getPreloadedInterstitial(MainActivity activity) {
        return activity.preloadedInterstitial;
    }

    public static InterstitialAd getBackupInterstitial(MainActivity activity) {
        return activity.backupInterstitial;
    }

    /**
     * Holds the feed JSON array and starts out null.
     */
    public JSONArray feedResults;
    /**
     * A plain OkHttp client used for the changelog and feed requests in onCreate.
     */
    public OkHttpClient httpClient = new OkHttpClient();

    /**
     * Counts calls to showInterstitialThen and goes back to 0 each time it reaches 2.
     */
    public int adCounter = 0;

    /**
     * Both fileUrl and title must be non-null, while pageUrl and thumbnailUrl pass through
     * unchecked. If either required value is null, only a toast is shown.
     */
    public void openPreview(String pageUrl, String title, String thumbnailUrl, String fileUrl) {
        if(fileUrl != null && title != null) {
            // Selecting the item makes the bottom bar call navListener, as it would on a tap.
            bottomNav.setSelectedItemId(R.id.navigation_preview);

            // Runs any fragment transaction that the selection committed, so the preview fragment
            // is in place before playVideo is called.
            getSupportFragmentManager().executePendingTransactions();

            previewFragment.playVideo(pageUrl, title, thumbnailUrl, fileUrl);

        } else {
            Toast.makeText(this, "Please use other video", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Runs AdTimerTask on its own background thread. onDestroy cancels it.
     */
    public Timer timer = new Timer();

    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public com.google.android.gms.ads.InterstitialAd spareAdmobInterstitial;
    public InterstitialAd preloadedInterstitial;

    /**
     * While true, each AdTimerTask tick does nothing.
     */
    public boolean adBusy = false;

    /**
     * Worked example with the counter at 0: the first call raises it to 1, which is below 2, so
     * the callback runs at once. The second call raises it to 2, resets it to 0 and tries an ad.
     * The AdMob interstitial is tried first, then the preloaded one. If an ad is shown, the
     * callback goes to that ad's listener instead of running here. Requires onCreate to have set
     * instance.
     */
    public static void showInterstitialThen(Runnable callback) {
        MainActivity.instance.incrementAdCounter();
        if(MainActivity.instance.adCounter < 2) {
            callback.run();
        } else {
            MainActivity.instance.adCounter = 0;
            if(MainActivity.instance.admobInterstitial.isLoaded()) {
                MainActivity.instance.admobInterstitial.setAdListener(new AdRunnableListener(callback));
                MainActivity.instance.admobInterstitial.show();
            } else if(MainActivity.instance.preloadedInterstitial.isAdLoaded()) {
                MainActivity.instance.preloadedInterstitial.setAdListener(new InterstitialRunnableListener(callback));
                MainActivity.instance.preloadedInterstitial.show();
            } else {
                // Neither ad is ready, so a new AdMob load is started for later calls and the
                // callback runs without an ad.
                Log.e("Adl", "adlow");
                AdRequest adRequest = new AdRequest.Builder().build();
                MainActivity.instance.admobInterstitial.loadAd(adRequest);
                callback.run();
            }
        }
    }

    public ShareButton fbShareButton;

    public void incrementAdCounter() {
        adCounter += 1;
    }

    public InterstitialAd backupInterstitial;
    public InterstitialAd spareInterstitial;

    /**
     * Set at the start of onCreate. Static code and the timer task reach the activity through it.
     */
    public static MainActivity instance;

    /**
     * A second client that adds SearchFragment's gzip interceptor to each request, separate from
     * httpClient.
     */
    public OkHttpClient interceptingClient = new OkHttpClient.Builder()
            .addInterceptor(new SearchFragment.GzipRequestInterceptor())
            .build();

    /**
     * super.onBackPressed is never called, so the back key does not close this activity. It logs a
     * rating event and builds the rating dialog.
     */
    @Override
    public void onBackPressed() {
        Tracker tracker = ((MatomoApplication) getApplication()).getTracker();
        TrackHelper.track().event("rating", "show").with(tracker);

        View view = getLayoutInflater().inflate(R.layout.video_rating, null);
        PlayerView playerView = view.findViewById(R.id.player_view);
        // A new player is made on each back press and passed to the dismiss listener with the
        // dialog.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, "yourApplicationName"));
        // Builds a raw-resource URI from the numeric id of the bundled rating video.
        Uri uri = Uri.parse("rawresource:///" + R.raw.rating);
        player.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri));
        player.setPlayWhenReady(true);
        // Zoom the video to fill the view
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        player.addListener(new RatingPlayerListener(this));
        // Loop the rating video
        player.setRepeatMode(Player.REPEAT_MODE_ALL);

        // A single neutral button goes to MarketDialogListener. Clicks and touches on the video go
        // to listeners that also receive the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rating this App");
        builder.setView(view);
        builder.setNeutralButton(android.R.string.ok, new MarketDialogListener(this));
        builder.setOnDismissListener(new DialogDismissListener(this, player));
        AlertDialog dialog = builder.create();
        playerView.setOnClickListener(new MarketButtonClickListener(this, dialog));
        playerView.setOnTouchListener(new MarketTouchListener(this, dialog));
        try {
            dialog.show();
        } catch (Exception e) {
            // A failure to show the dialog is ignored
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Assigned before any other setup, so static helpers and callbacks started below can
        // already use it.
        MainActivity.instance = this;

        // The Facebook SDK is initialized before setContentView inflates the layout that holds the
        // share button.
        FacebookSdk.sdkInitialize(this);


        setContentView(R.layout.activity_main);

        AudienceNetworkAds.initialize(this);

        AudienceNetworkAds.isInAdsProcess(this);

        MatomoApplication app = (MatomoApplication) getApplication();
        Tracker tracker = app.getTracker();

        TrackHelper.track().download().with(tracker);

        TrackHelper.track().screen(this).title("MainActivity").with(tracker);


        // The AdMob interstitial gets its listener and ad unit id before loadAd is called, since a
        // load needs the unit id.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdListener(new InterstitialAdListener(this));

        // Created here but not loaded in onCreate.
        preloadedInterstitial = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID");

        admobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");


        // Load the interstitial ad.
        AdRequest interstitialRequest =
                new AdRequest.Builder().build();
        admobInterstitial.loadAd(interstitialRequest);


        // Fetches the Firebase instance id asynchronously. GcmTokenListener receives the result.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new GcmTokenListener(this));
        MobileAds.initialize(MainActivity.this, "YOUR_ADMOB_APP_ID");


        bottomNav = findViewById(R.id.nav_view);
        bottomNav.setOnNavigationItemSelectedListener(navListener);


        // Asks for four permissions in one request. PermissionListener handles the grant results.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.SYSTEM_ALERT_WINDOW
                ).withListener(new PermissionListener(this)).check();


        // The banner is built in code and added to ad_layout before it loads. BannerAdListener
        // also receives that layout.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId("YOUR_ADMOB_BANNER_ID");
        LinearLayout adLayout = findViewById(R.id.ad_layout);
        adLayout.addView(mAdView);
        mAdView.setAdListener(new BannerAdListener(this, adLayout));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The search fragment is the first content shown in the fragment container.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment, searchFragment);
        ft.commit();

        // Both requests are enqueued, so their callbacks run later on OkHttp threads, not during
        // onCreate.
        httpClient.newCall(new Request.Builder().url("http://203.0.113.10/changelog.php").get().build()).enqueue(new UrlOpenCallback(this));

        // InterstitialAdLoader runs on the main thread 15 seconds after onCreate.
        uiHandler.postDelayed(new InterstitialAdLoader(this), 15000);

        // This request sends a fixed User-Agent header. UrlFetchCallback handles the response.
        httpClient.newCall(new Request.Builder().url("http://203.0.113.10/feed/new.php").header("User-Agent", "Mozilla/5.0 (Series40; Nokia200/11.64; Profile/MIDP-2.1 Configuration/CLDC-1.1) Gecko/20100401 S40OviBrowser/2.0.2.68.14").build()).enqueue(new UrlFetchCallback(this));


        fbShareButton = findViewById(R.id.fb_share_button);
        // The share button links to the app's store page.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.tordero.tubevideodownloader"))
                .build();

        fbShareButton.setShareContent(content);


        // A second interstitial from the same SDK as preloadedInterstitial, loaded at once with
        // its own listener.
        backupInterstitial = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID");
        backupInterstitial.setAdListener(new InterstitialAdHandler(this));
        backupInterstitial.loadAd();


        // The first tick comes 60 seconds after onCreate, then one every 60 seconds until
        // onDestroy cancels the timer.
        timer.schedule(new AdTimerTask(), 60000, 60000);

    }

    /**
     * Static, so it is shared by every instance. onStart and onResume clear it, and onPause and
     * onStop set it.
     */
    public static boolean paused;

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    public void onStart() {
        paused = false;
        super.onStart();
    }

    @Override
    public void onStop() {
        paused = true;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops future AdTimerTask runs. A cancelled Timer cannot schedule again.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Runs on the Timer thread, so it posts AdLoadTask to the UI thread instead of touching ads
     * directly. It passes itself so AdLoadTask can reach the outer activity through the activity
     * field.
     */
    public class AdTimerTask extends TimerTask {
        public final MainActivity activity = MainActivity.this;

        @Override
        public void run() {
            if (!adBusy) {
                MainActivity.instance.runOnUiThread(new AdLoadTask(this));
            }
        }
    }

}
