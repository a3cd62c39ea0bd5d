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

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tordero.tubevideodownloader.MainActivity;
import com.tordero.tubevideodownloader.R;
import okhttp3.OkHttpClient;

public class PreviewFragment extends Fragment implements View.OnClickListener {
    public PlayerView playerView;
    public Button download;
    public TextView title;
    public String videoSource, songTitle, songSubtitle;
    public ACProgressFlower progressDialog;
    public LinearLayout Novideo;
    public LinearLayout playerlayout;
    public Handler handler = new Handler();
    public OkHttpClient httpClient = new OkHttpClient();

    @Override
    public void onPause() {

        super.onPause();

        if (playerView != null && playerView.getPlayer() != null) {
            ((Player) playerView.getPlayer()).setPlayWhenReady(false);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        if (playerView != null && playerView.getPlayer() != null) {
            ((Player) playerView.getPlayer()).setPlayWhenReady(false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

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
        this.title = (TextView) view.findViewById(com.karumi.dexter.R.id.title);
        ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this.getContext());
        builder.direction(ACProgressConstant.DIRECT_CLOCKWISE);
        builder.themeColor(Color.WHITE);
        builder.text("Loading");
        builder.fadeColor(Color.DKGRAY);

        this.progressDialog = builder.build();
        this.progressDialog.setCancelable(false);
        this.Novideo = (LinearLayout) view.findViewById(R.id.novideo);
        this.playerlayout = (LinearLayout) view.findViewById(R.id.playerlayout);
        return view;
    }


    public void playVideo(String subtitle, String songTitle, String thumbnail, String url) {


        Log.e("Play", "Play source " + url);
        this.videoSource = url;
        this.songTitle = songTitle;
        this.songSubtitle = subtitle;

        SimpleExoPlayer player = new SimpleExoPlayer.Builder(MainActivity.instance).build();

        this.playerView.setPlayer(player);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(MainActivity.instance, null, new DefaultHttpDataSourceFactory(Util.getUserAgent(this.getContext(), "yourApplicationName")
                , null, 8000, 8000, true));

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(Uri.parse(this.videoSource));

        player.prepare(mediaSource);

        player.setPlayWhenReady(true);

        this.playerView.setResizeMode(4);
        player.setVideoScalingMode(2);
        PlayerEventListener listener = new PlayerEventListener(this);
        player.addListener(listener);

        this.title.setText(songTitle);
        this.Novideo.setVisibility(View.GONE);
        this.playerlayout.setVisibility(View.VISIBLE);
    }

    public static Handler getHandler(PreviewFragment fragment) {
        return fragment.handler;
    }

    public static String getTitle(PreviewFragment fragment) {
        return fragment.songTitle;
    }

    public static String getSubtitle(PreviewFragment fragment) {
        return fragment.songSubtitle;
    }

    @Override
    public void onClick(View v) {
        if (this.videoSource != null) {
            MainActivity.showInterstitialThen(new PlayVideoTask(this));
        }
    }
}
