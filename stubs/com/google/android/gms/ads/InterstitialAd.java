// Stand-in for the Google Mobile Ads interstitial, an outside ad service that is not rebuilt here.
// There is no ad network: nothing is served unless a test sets servedForTest, and a shown ad
// closes at once, as if the user had closed it.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    /** Only a test's own call sets this; otherwise isLoaded() stays false. */
    public static boolean servedForTest;

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return servedForTest;
    }

    public void show() {
        // Runs onAdClosed even when isLoaded is false, where the library's show does nothing.
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
