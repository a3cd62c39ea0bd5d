/*
 * Adds each loaded native ad to the search fragment's ad list, then has the fragment display it
 * with a default template style.
 */
package app.download.ui;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final SearchFragment owner;

    public NativeAdListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        SearchFragment.getAds(owner).add(ad);
        SearchFragment.passThroughAd(owner, new NativeTemplateStyle.Builder().build());
    }

}
