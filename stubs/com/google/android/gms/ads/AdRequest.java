// Stand-in for the Google Mobile Ads SDK, which no registry serves: it never loads an ad.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        /** Adds a test device. */
        public Builder b(String deviceId) {
            return addTestDevice(deviceId);
        }

        public AdRequest build() {
            return new AdRequest();
        }

        /** Builds the request. */
        public AdRequest a() {
            return build();
        }
    }
}
