/*
 * Bottom navigation handler that swaps the fragment shown in the activity's fragment container.
 * The search and download tabs go through MainActivity.showInterstitialThen, with runnables that
 * perform the swap, so an interstitial can come before the change. The preview tab replaces the
 * container with the activity's previewFragment directly, with no ad gate.
 */
package app.download.ui;

import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordero.tubevideodownloader.MainActivity;
import com.tordero.tubevideodownloader.R;

public class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_search:
                MainActivity.showInterstitialThen(new ShowSearchRunnable(this));
                break;
            case R.id.navigation_preview:
                // openPreview executes this transaction right after selecting the tab
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment, activity.previewFragment);
                transaction.commit();
                break;
            case R.id.navigation_download:
                MainActivity.showInterstitialThen(new ShowDownloadRunnable(this));
                break;
        }
        // Returning true for every id, including ids no case matches, tells the navigation view to
        // show the item as selected.
        return true;
    }
}
