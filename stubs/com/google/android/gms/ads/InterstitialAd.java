/* Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no ad network is reached. */
package com.google.android.gms.ads;

import android.content.Context;

/** Never loads: isLoaded stays false and show does nothing. */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.noFill(listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
