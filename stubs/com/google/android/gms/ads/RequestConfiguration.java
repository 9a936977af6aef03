/* Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no ad network is reached. */
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
