/*
 * Keeps process-wide ad state and helpers for the Mobile Ads library: the static interstitialAd
 * slot, an ad unit id and the helper instance, all set once in the static initializer. Activities
 * call helper to initialize the library, fill a container with an adaptive banner, and request and
 * show interstitials. Interstitial loads run asynchronously and report to
 * InterstitialLoadCallback, which writes the shared slot that showInterstitial later reads.
 */
package org.obrovo.tiradadecartas;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import v4.Strings;

public abstract class AdsApplication extends Application {
    /**
     * Shared by every caller in the process; it is null until a load succeeds and is set back to
     * null when a load fails.
     */
    private static InterstitialAd interstitialAd;
    public static final AdsHelper helper;

    private static String adUnitId;
    private static int appNameRes;

    public static final String getAdUnitId() {
        return adUnitId;
    }

    public static final void setInterstitialAd(InterstitialAd ad) {
        interstitialAd = ad;
    }

    public static final InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    static {
        // Runs once, when the class is first used, so helper and adUnitId are set before any
        // static getter returns them.
        AdsHelper adsHelper = new AdsHelper(null);
        helper = adsHelper;
        adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        appNameRes = Strings.appName;
    }

    public static final class AdsHelper {
        public AdsHelper(DefaultConstructorMarker marker) {
            this();
        }

        private final void loadInterstitial(Context context) {
            AdRequest adRequest = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");
            // Returns at once; the loaded ad, or null on failure, reaches the interstitialAd slot
            // later through the callback.
            InterstitialAd.load(context, getAdUnitId(), adRequest, new InterstitialLoadCallback());
        }

        public final String getAdUnitId() {
            return AdsApplication.getAdUnitId();
        }

        public final void initMobileAds(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            MobileAds.initialize(activity);
        }

        public final void loadBanner(FrameLayout frameLayout, AdView mAdView, Context context, int screenWidthDensity) {
            Intrinsics.checkNotNullParameter(frameLayout, "adContainerView");
            Intrinsics.checkNotNullParameter(mAdView, "mAdView");
            Intrinsics.checkNotNullParameter(context, "Context");
            // The width is in dp, as SinAcceso.getScreenWidthDp computes it; a 392 dp wide screen
            // gets an anchored banner sized for 392 dp in the current orientation.
            AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenWidthDensity);
            Intrinsics.checkNotNullExpressionValue(size, "getCurrentOrientationAnc\u2026AdaptiveBannerAdSize(...)");
            // The unit id and size are set before loadAd, which needs both.
            mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            mAdView.setAdSize(size);
            frameLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");
            mAdView.loadAd(adRequest);
        }

        public final void showInterstitial(Context context, Activity activity) {
            Intrinsics.checkNotNullParameter(context, "Context");
            Intrinsics.checkNotNullParameter(activity, "Activity");
            loadInterstitial(context);
            // InterstitialAd.load has returned before its callback runs, so the slot still holds
            // what an earlier load stored; when it holds nothing, no ad is shown.
            InterstitialAd interstitialAdRef = AdsApplication.getInterstitialAd();
            if (interstitialAdRef != null) {
                interstitialAdRef.show(activity);
            }
        }

        private AdsHelper() {
        }
    }
}
