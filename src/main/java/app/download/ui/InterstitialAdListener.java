package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;

public class InterstitialAdListener extends c.d.b.c.a.b_2 {

    public InterstitialAdListener(MainActivity activity) {
    }

    @Override
    public void a() {
        MainActivity.getAdmobInterstitial(MainActivity.instance).a((c.d.b.c.a.b_2) null);
        c.d.b.c.a.g_2 interstitial = MainActivity.getAdmobInterstitial(MainActivity.instance);
        c.d.b.c.a.d_2 adRequest = new c.d.b.c.a.d_2.a_2().a();
        interstitial.a_5.a(adRequest.a);
    }

    @Override
    public void a(int code) {
        MainActivity.getAdmobInterstitial(MainActivity.instance).a((c.d.b.c.a.b_2) null);
        c.d.b.c.a.g_2 interstitial = MainActivity.getAdmobInterstitial(MainActivity.instance);
        c.d.b.c.a.d_2 adRequest = new c.d.b.c.a.d_2.a_2().a();
        interstitial.a_5.a(adRequest.a);
        MainActivity.getPreloadedInterstitial(MainActivity.instance).loadAd();
    }

}
