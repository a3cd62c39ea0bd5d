/*
 * Touch handler that acts only when the finger lifts. On ACTION_UP it opens the store page through
 * MarketDialogListener and dismisses the held dialog; down and move events do nothing.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tordero.tubevideodownloader.MainActivity;

public class MarketTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public MarketTouchListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            new MarketDialogListener(activity).onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            dialog.dismiss();
        }
        // Returning true for every event, not only ACTION_UP, consumes the whole gesture, so the
        // view's own onTouchEvent is skipped.
        return true;
    }
}
