/*
 * Click handler that opens the app's store page by calling MarketDialogListener with the held
 * dialog, as if that dialog's neutral button had been pressed, and then dismisses the dialog.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tordero.tubevideodownloader.MainActivity;

public class MarketButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public MarketButtonClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        new MarketDialogListener(activity).onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        dialog.dismiss();
    }
}
