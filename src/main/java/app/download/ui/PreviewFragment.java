package app.download.ui;

import a.y.ka;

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

import c.d.b.b.n_2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tordero.tubevideodownloader.MainActivity;
import com.tordero.tubevideodownloader.R;

public class PreviewFragment extends Fragment implements View.OnClickListener {
    public PlayerView playerView;
    public Button download;
    public TextView title;
    public String videoSource, songTitle, songSubtitle;
    public b.a.a.d_2 progressDialog;
    public LinearLayout Novideo;
    public LinearLayout playerlayout;
    public Handler handler = new Handler();
    public f.D httpClient = new f.D();

    @Override
    public void H() {

        I_2 = true;

        if (playerView != null && playerView.getPlayer() != null) {
            ((n_2) playerView.getPlayer()).b(false);
        }

    }

    @Override
    public void K() {
        I_2 = true;

        if (playerView != null && playerView.getPlayer() != null) {
            ((n_2) playerView.getPlayer()).b(false);
        }

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preview_fragment, null);
        this.download = (Button) view.findViewById(R.id.download_btn);
        this.download.setOnClickListener(this);
        this.playerView = (PlayerView) view.findViewById(R.id.player_view);
        this.title = (TextView) view.findViewById(com.karumi.dexter.R.id.title);
        b.a.a.d_2.a_2 builder = new b.a.a.d_2.a_2(this.p());
        builder.m = 100;
        builder.f = -1;
        builder.o = "Loading";
        builder.g = -12303292;

        this.progressDialog = builder.a();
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

        c.d.b.b.W player = ka.b(MainActivity.instance);

        this.playerView.setPlayer(player);

        c.d.b.b.n.r dataSourceFactory = new c.d.b.b.n.r(MainActivity.instance, null, new c.d.b.b.n.t(c.d.b.b.o.D.a(this.p(), "yourApplicationName")
                , null, 8000, 8000, true));

        c.d.b.b.e.e_2 extractorsFactory = new c.d.b.b.e.e_2();

        c.d.b.b.j.s mediaSource = new c.d.b.b.j.s(Uri.parse(this.videoSource), dataSourceFactory, extractorsFactory, null, null, null);

        player.a(mediaSource);
        player.v();

        c.d.b.b.b.o audioAttributes = player.m;
        player.v();
        player.a(true, audioAttributes.a(true, player.c_4.t.g));

        this.playerView.setResizeMode(4);
        player.b(2);
        PlayerEventListener listener = new PlayerEventListener(this);
        player.v();
        player.c_4.h.addIfAbsent(new n_2.a_2(listener));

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
