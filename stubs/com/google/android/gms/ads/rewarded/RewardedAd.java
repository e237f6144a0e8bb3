// Stand-in for Google Mobile Ads' RewardedAd (the SDK is not served here): a load fetches nothing
// and answers later on the main thread with a blank ad; show grants the reward at once, and, as
// with a real ad, only the first time.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private boolean shown;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (shown) {
            return;
        }
        shown = true;
        // Rewards at once, unlike the SDK, which first plays the ad.
        listener.onUserEarnedReward(new RewardItem() {
        });
    }
}
