// Stand-in for the Google Mobile Ads interstitial, an outside ad service that is not rebuilt here.
// There is no ad network: a load never completes, so isLoaded() stays false and show() has
// nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
