// Stand-in for Google Mobile Ads' MobileAds (the SDK is not served here): only logs the start.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    public static void initialize(Context context) {
        // Only logs, unlike the SDK's start-up.
        Log.i("Ads", "MobileAds initialized");
    }
}
