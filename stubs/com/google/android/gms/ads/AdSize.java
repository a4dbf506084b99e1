// Stand-in for the Google Mobile Ads banner size, an outside ad service that is not rebuilt here.
package com.google.android.gms.ads;

public final class AdSize {
    /** A standard banner, 320 by 50 density-independent pixels. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    /**
     * Private here, unlike the library's public AdSize(width, height) constructor.
     */
    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
