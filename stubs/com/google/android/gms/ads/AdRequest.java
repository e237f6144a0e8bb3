// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served here): carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
