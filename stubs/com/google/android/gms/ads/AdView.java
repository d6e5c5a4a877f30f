// Stand-in for the ads SDK, which no registry here serves: an empty view that keeps its size, unit
// id and the last request it was given, and fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    AdSize adSize;
    String adUnitId;
    AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignores attrs, while the real AdView reads its size and unit id from layout XML.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
