package app.download.ui;

import android.content.DialogInterface;

import com.tordero.tubevideodownloader.MainActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
