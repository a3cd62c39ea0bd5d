/*
 * Preview screen that streams the chosen video and offers a download button. onCreateView binds
 * the views and builds a non-cancelable loading dialog. playVideo then stores the page URL, title
 * and file URL, builds a new player and switches from the no-video layout to the player layout. A
 * click on download, once a source is set, shows an interstitial and then runs
 * RequestDownloadTask. Callbacks on other threads reach the title, page URL and handler through
 * the static accessors. The handler is bound to the looper of the thread that constructs the
 * fragment.
 */
package app.download.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tordero.tubevideodownloader.MainActivity;
import com.tordero.tubevideodownloader.R;
import okhttp3.OkHttpClient;

public class PreviewFragment extends Fragment implements View.OnClickListener {
    public PlayerView playerView;
    public Button download;
    public TextView title;
    public String videoSource, videoTitle, pageUrl;
    public ACProgressFlower progressDialog;
    public LinearLayout noVideo;
    public LinearLayout playerLayout;
    public Handler handler = new Handler();
    public OkHttpClient httpClient = new OkHttpClient();

    @Override
    public void onPause() {

        super.onPause();

        // Playback pauses when the fragment leaves the foreground. The null checks cover lifecycle
        // calls made before any video was played.
        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().setPlayWhenReady(false);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().setPlayWhenReady(false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The player is released with the view because each playVideo call builds one tied to this
        // PlayerView.
        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().release();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preview_fragment, null);
        this.download = (Button) view.findViewById(R.id.download_btn);
        this.download.setOnClickListener(this);
        this.playerView = (PlayerView) view.findViewById(R.id.player_view);
        this.title = (TextView) view.findViewById(R.id.title);
        ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this.getContext());
        builder.direction(ACProgressConstant.DIRECT_CLOCKWISE);
        builder.themeColor(Color.WHITE);
        builder.text("Loading");
        builder.fadeColor(Color.DKGRAY);

        // Non-cancelable, so the user can't dismiss the loading dialog; code such as DownloadTask
        // and ErrorToastTask must close it.
        this.progressDialog = builder.build();
        this.progressDialog.setCancelable(false);
        this.noVideo = (LinearLayout) view.findViewById(R.id.novideo);
        this.playerLayout = (LinearLayout) view.findViewById(R.id.playerlayout);
        return view;
    }


    /**
     * Needs onCreateView to have run first, because it uses the bound player, title and layout
     * views. thumbnailUrl is accepted but not read.
     */
    public void playVideo(String pageUrl, String videoTitle, String thumbnailUrl, String fileUrl) {


        Log.e("Play", "Play source " + fileUrl);
        // Storing the source is what enables the download button, since onClick checks it.
        this.videoSource = fileUrl;
        this.videoTitle = videoTitle;
        this.pageUrl = pageUrl;

        SimpleExoPlayer player = new SimpleExoPlayer.Builder(MainActivity.instance).build();

        this.playerView.setPlayer(player);

        // The HTTP source factory uses 8000 ms connect and read timeouts and allows redirects that
        // switch between http and https.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(MainActivity.instance, null, new DefaultHttpDataSourceFactory(Util.getUserAgent(this.getContext(), "yourApplicationName")
                , null, 8000, 8000, true));

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(Uri.parse(this.videoSource));

        // prepare starts buffering; with playWhenReady set, playback starts once enough data is
        // buffered.
        player.prepare(mediaSource);

        player.setPlayWhenReady(true);

        // Zoom resize and crop scaling fill the whole view and cut off the edges rather than
        // showing bars.
        this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        PlayerEventListener listener = new PlayerEventListener(this);
        player.addListener(listener);

        this.title.setText(videoTitle);
        this.noVideo.setVisibility(View.GONE);
        this.playerLayout.setVisibility(View.VISIBLE);
    }

    public static Handler getHandler(PreviewFragment fragment) {
        return fragment.handler;
    }

    public static String getTitle(PreviewFragment fragment) {
        return fragment.videoTitle;
    }

    public static String getPageUrl(PreviewFragment fragment) {
        return fragment.pageUrl;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until playVideo has set a source.
        if (this.videoSource != null) {
            MainActivity.showInterstitialThen(new RequestDownloadTask(this));
        }
    }
}
