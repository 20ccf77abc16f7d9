// Stand-in for the Google Mobile Ads SDK's MobileAds (com.google.android.gms:play-services-ads), whose
// served versions don't fit the app's listeners: keeps the request configuration; never contacts a server.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        if (configuration != null) requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
