/*
 * Receives the result of each interstitial request started by AdsApplication.AdsHelper, logs it,
 * and stores it in the shared AdsApplication slot.
 */
package org.obrovo.tiradadecartas;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.d("ContentValues", "Ad was loaded.");
        AdsApplication.setInterstitialAd(interstitialAd);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.d("ContentValues", adError.getMessage());
        // On failure this clears any earlier ad from the slot, so showInterstitial shows nothing
        // until a later load succeeds.
        AdsApplication.setInterstitialAd(null);
    }

    InterstitialLoadCallback() {
    }
}
