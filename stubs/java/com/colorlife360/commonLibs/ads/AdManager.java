// Stand-in for the maker's ad library (com.colorlife360.commonLibs): it shows no ad. Each
// interstitial call answers false, so the caller goes on at once, and the banner container stays
// empty.
package com.colorlife360.commonLibs.ads;

import android.content.Context;
import android.view.ViewGroup;

public class AdManager {
    public AdManager(Context context) {
    }

    public boolean showInterstitialOnClick(AdCallback callback) {
        return false;
    }

    public boolean showInterstitialOnBackClick(AdCallback callback) {
        return false;
    }

    public boolean showInterstitialAfterClicks(AdCallback callback, int clicks) {
        return false;
    }

    public boolean showInterstitialAfterPrefCount(AdCallback callback, int count, String prefKey) {
        return false;
    }

    public void showBanner(ViewGroup container) {
    }
}
