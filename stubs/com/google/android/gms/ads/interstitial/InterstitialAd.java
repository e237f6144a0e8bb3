// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served here): a load fetches
// nothing and answers later on the main thread with a blank ad; show only logs.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public final class InterstitialAd {
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always succeeds, unlike the SDK's load, which can fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void show(Activity activity) {
        Log.i("Ads", "interstitial " + adUnitId + " shown over " + activity.getLocalClassName());
    }
}
