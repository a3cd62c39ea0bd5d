/*
 * Dialog button handler that opens a market details view for this app's own package name, so the
 * store app shows the app's page; it ignores the dialog and button arguments, so any button leads
 * there.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tordero.tubevideodownloader.MainActivity;

public class MarketDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MarketDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
