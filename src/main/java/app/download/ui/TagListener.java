package app.download.ui;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TagListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final SearchFragment owner;

    public TagListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        SearchFragment.getAds(owner).add(ad);
        SearchFragment.passThroughAd(owner, new NativeTemplateStyle.Builder().build());
    }

}
