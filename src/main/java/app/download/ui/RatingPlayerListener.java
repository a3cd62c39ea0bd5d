/*
 * Registers as a player event listener; a playback state change leaves the player and the activity
 * untouched.
 */
package app.download.ui;

import com.google.android.exoplayer2.Player;

import com.tordero.tubevideodownloader.MainActivity;

public class RatingPlayerListener implements Player.EventListener {
    public RatingPlayerListener(MainActivity activity) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }
}
