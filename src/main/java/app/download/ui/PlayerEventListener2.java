package app.download.ui;

import com.google.android.exoplayer2.Player;

import com.tordero.tubevideodownloader.MainActivity;

public class PlayerEventListener2 implements Player.EventListener {
    public PlayerEventListener2(MainActivity activity) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }
}
