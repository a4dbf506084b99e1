// Stand-in for the Google Mobile Ads listener, an outside ad service that is not rebuilt here.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when a shown interstitial is closed; with nothing ever served, never called here. */
    public void onAdClosed() {
    }
}
