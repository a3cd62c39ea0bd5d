package app.download.ui;

import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.tordero.tubevideodownloader.MainActivity;

public class BannerAdListener extends c.d.b.c.a.b_2 {

    public final MainActivity activity;
    public final LinearLayout container;

    public BannerAdListener(MainActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void a(int i) {
        container.removeAllViews();
        AdView adView = new AdView(activity, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
    }

}
