// Stand-in for the Google Mobile Ads SDK's AdRequest (com.google.android.gms:play-services-ads), whose
// served versions don't fit the app's listeners: an empty request, built by its Builder.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest(Builder builder) {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
