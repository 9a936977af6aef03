/* Stand-in for Firebase Remote Config's settings, which no registry here serves. */
package com.google.firebase.remoteconfig;

/** With no server to fetch from, the fetch interval is taken and not used. */
public class FirebaseRemoteConfigSettings {

    public static class Builder {
        private long minimumFetchIntervalInSeconds = 43200;

        public long getMinimumFetchIntervalInSeconds() {
            return minimumFetchIntervalInSeconds;
        }

        public void setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
