// Stand-in for the maker's ad library (com.colorlife360.commonLibs): the callback run when an ad
// closes. No ad is ever shown here, so it is never called by the stand-in.
package com.colorlife360.commonLibs.ads;

public class AdCallback {
    public AdCallback() {
    }

    public AdCallback(boolean countClick) {
    }

    public void onAdClosed() {
    }
}
