package app.download.ui;

import com.facebook.ads.InterstitialAd;
import com.tordero.tubevideodownloader.MainActivity;

public class InterstitialAdListener2 extends c.d.b.c.a.b_2 {
    public final  InterstitialAdLoader owner;
    public InterstitialAdListener2(InterstitialAdLoader owner) {
        this.owner= owner;
    }


    @Override
    public void a(int i) {

        owner.activity.spareInterstitial = new InterstitialAd(owner.activity, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        owner.activity.spareInterstitial.setAdListener(new FacebookInterstitialListener(this));
        owner.activity.spareInterstitial.loadAd();
    }

    @Override
    public void d() {
        if (!MainActivity.paused) {
                    owner.activity.spareAdMobAd.a_5.c();
        }
    }
}
