package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;
import com.tordero.tubevideodownloader.R;

public class ShowDownloadRunnable
        implements Runnable
{
    public final NavigationItemListener host;

    public ShowDownloadRunnable(NavigationItemListener host)
    {
        this.host= host;
    }

    @Override
    public void run()
    {
        a.m.a.x transaction = this.host.activity.c().a();
        transaction.a(R.id.fragment, MainActivity.getTracker(this.host.activity));
        transaction.b();
    }
}
