/*
 * Dexter listener for a request for several permissions. Both callbacks are empty, so the report
 * is never read, the rationale token is neither continued nor cancelled, and the activity passed
 * in is not kept.
 */
package app.download.ui;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.tordero.tubevideodownloader.MainActivity;

import java.util.List;

public class PermissionListener implements MultiplePermissionsListener {

    public PermissionListener(MainActivity mainActivity) {
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {

    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

    }

}
