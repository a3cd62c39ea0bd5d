package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;

public class InterstitialAdLoader implements Runnable {

    public final MainActivity activity;

    public InterstitialAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InterstitialAdListener2 listener = new InterstitialAdListener2(this);
        activity.spareAdMobAd = new c.d.b.c.a.g_2(activity);
        activity.spareAdMobAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        activity.spareAdMobAd.a(listener);
        c.d.b.c.a.d_2 adRequest = new c.d.b.c.a.d_2.a_2().a();
        activity.spareAdMobAd.a_5.a(adRequest.a);
    }
}
