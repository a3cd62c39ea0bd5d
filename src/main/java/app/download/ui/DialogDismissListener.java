/*
 * When the dialog it is attached to is dismissed, this releases the given player first and then
 * finishes the given activity, so closing the dialog frees playback and leaves the screen.
 */
package app.download.ui;

import android.content.DialogInterface;

import com.google.android.exoplayer2.Player;
import com.tordero.tubevideodownloader.MainActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final Player player;

    public DialogDismissListener(MainActivity activity, Player player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        player.release();
        activity.finish();
    }
}
