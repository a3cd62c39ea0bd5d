package app.download.ui;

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
        a.m.a.x transaction = this.host.activity.c().a();
        transaction.a(R.id.fragment, MainActivity.getFragmentHost(this.host.activity));
        transaction.b();
    }
}
