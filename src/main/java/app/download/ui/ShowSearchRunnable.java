/*
 * Puts the activity's search fragment into the R.id.fragment container in place of the current
 * one, using the activity held by the navigation listener that created this runnable.
 */
package app.download.ui;

import androidx.fragment.app.FragmentTransaction;

import com.tordero.tubevideodownloader.MainActivity;
import com.tordero.tubevideodownloader.R;

public class ShowSearchRunnable
        implements Runnable
{
    public final NavigationItemListener host;

    public ShowSearchRunnable(NavigationItemListener host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        FragmentTransaction transaction = this.host.activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, MainActivity.getSearchFragment(this.host.activity));
        // The replace happens later on the main thread, and commit throws once the activity has
        // saved its state.
        transaction.commit();
    }
}
