/*
 * Falls back to an Audience Network banner when the Google Mobile Ads banner this listens to fails
 * to load: the container's views are replaced by a 50-dp-high banner that then starts loading.
 */
package app.download.ui;

import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.tordero.tubevideodownloader.MainActivity;

public class BannerAdListener extends AdListener {

    public final MainActivity activity;
    public final LinearLayout container;

    public BannerAdListener(MainActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Clearing first leaves the fallback banner as the container's only child.
        container.removeAllViews();
        AdView adView = new AdView(activity, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }

}
