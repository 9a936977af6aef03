/* Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no ad network is reached. */
package com.google.android.gms.ads;

public class AdRequest {
    /** The code every load ends with here: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Tells the listener that no ad came; null listeners are skipped. */
    static void noFill(AdListener listener) {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
