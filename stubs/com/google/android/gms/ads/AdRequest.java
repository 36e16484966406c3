/*
 * Stand-in for Google Mobile Ads (not served by any registry here): a plain placeholder with only
 * the members the app calls. It requests no ads.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
