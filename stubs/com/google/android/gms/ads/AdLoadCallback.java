// Stand-in for Google Mobile Ads' AdLoadCallback (the SDK is not served here): the result of a
// load, given on the main thread.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
