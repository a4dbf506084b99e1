// Stand-in for the Google Mobile Ads listener, an outside ad service that is not rebuilt here.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when a shown interstitial is closed. */
    public void onAdClosed() {
    }
}
