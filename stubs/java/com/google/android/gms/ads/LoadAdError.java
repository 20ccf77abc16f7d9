// Stand-in for the Google Mobile Ads SDK's LoadAdError (com.google.android.gms:play-services-ads), whose
// served versions don't fit the app's listeners: the reason an ad did not load.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
