/* Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no ad network is reached. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view; each load ends in onAdFailedToLoad with the no-fill code. */
public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.noFill(listener);
    }

    /** No ad is ever shown, so the banner takes no height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
