/*
 * Receives state changes from the player that PreviewFragment.playVideo creates; they trigger no
 * action here.
 */
package app.download.ui;

import com.google.android.exoplayer2.Player;

public class PlayerEventListener implements Player.EventListener {
    public PlayerEventListener(PreviewFragment owner) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }
}
