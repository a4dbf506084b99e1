// Stand-in for the Google Mobile Ads banner, an outside ad service that is not rebuilt here.
// There is no ad network: the view stays empty and nothing is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Ignored here; the library's AdView keeps the id and throws on loadAd without one.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /** Keeps the banner's space, as a banner does while its ad loads. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0 : Math.round(adSize.widthDp * density);
        int height = adSize == null ? 0 : Math.round(adSize.heightDp * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** No ad network answers, so no banner is ever shown. */
    public void loadAd(AdRequest request) {
    }
}
