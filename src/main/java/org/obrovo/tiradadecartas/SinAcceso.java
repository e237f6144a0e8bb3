/*
 * Shows a screen with an adaptive banner ad, an HTML notice and an otraCarta button that stays
 * disabled for three seconds while a rewarded ad loads. When a rewarded ad is held, pressing the
 * button opens a dialog that asks whether to watch it; the stored daily date is cleared and
 * BarajarCartas started only after the reward is earned. When no rewarded ad is held, the press
 * clears the date and starts BarajarCartas at once. OtraCartaTimer reaches the private button and
 * ad through the static accessors.
 */
package org.obrovo.tiradadecartas;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import v4.Colors;
import v4.Ids;
import v4.Layouts;
import v4.LocaleHelper;
import v4.Strings;

public final class SinAcceso extends AppCompatActivity {
    private TextView avisoText;
    /**
     * Assigned in onCreate and read by OtraCartaTimer through getOtraCartaButton.
     */
    private Button otraCartaButton;
    /**
     * Null before the first load completes, after a failed load, and right after an ad is shown.
     */
    private RewardedAd rewardedAd;

    private AdView adView;
    private FrameLayout adContainer;
    /**
     * Holds the intent that startBarajarCartas started last.
     */
    private Intent launchIntent;

    private void startBarajarCartas() {
        Intent intent = new Intent(this, BarajarCartas.class);
        this.launchIntent = intent;
        startActivity(intent);
    }

    /**
     * These static accessors let OtraCartaTimer and the listeners read and change this activity's
     * private button and ad.
     */
    public static final Button getOtraCartaButton(SinAcceso acceso) {
        return acceso.otraCartaButton;
    }

    public static final RewardedAd getRewardedAd(SinAcceso acceso) {
        return acceso.rewardedAd;
    }

    public static final void reloadRewardedAd(SinAcceso acceso) {
        acceso.loadRewardedAd();
    }

    public static final void setRewardedAd(SinAcceso acceso, RewardedAd ad) {
        acceso.rewardedAd = ad;
    }

    private final int getScreenWidthDp() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidthPx;
        // From Android R on, the current window bounds give the width; in multi-window mode that
        // is the window's width rather than the display's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Intrinsics.checkNotNullExpressionValue(windowMetrics, "getCurrentWindowMetrics(...)");
            screenWidthPx = windowMetrics.getBounds().width();
        } else {
            screenWidthPx = displayMetrics.widthPixels;
        }
        // Pixels divided by density gives dp, cut to an int: 1080 px at density 2.75 is 392.7,
        // which is returned as 392.
        return (int) (screenWidthPx / displayMetrics.density);
    }

    private final void loadRewardedAd() {
        AdRequest request = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(request, "build(...)");
        // Loading is asynchronous, so rewardedAd stays null until onAdLoaded runs.
        RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID", request, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                SinAcceso.setRewardedAd(SinAcceso.this, null);
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                SinAcceso.setRewardedAd(SinAcceso.this, ad);
            }
        });
    }

    private static final void onOtraCartaClicked(SinAcceso acceso, TiradaPreferences tiradaPrefs, View view) {
        Intrinsics.checkNotNullParameter(acceso, "this$0");
        Intrinsics.checkNotNullParameter(tiradaPrefs, "$datosAlmacenados");
        RewardedAd ad = acceso.rewardedAd;
        // The branch is chosen through shown: a non-null ad builds the dialog and sets shown,
        // while a null ad leaves shown null and takes the direct path below.
        Unit shown;
        if (ad != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(acceso);
            builder.setTitle(Strings.rewardDialogTitle);
            builder.setMessage(Strings.rewardDialogMessage);
            builder.setPositiveButton("Sí", (dialogInterface, which) -> onDialogYes(ad, acceso, tiradaPrefs, dialogInterface, which));
            builder.setNegativeButton("No", (dialogInterface, which) -> onDialogNo(dialogInterface, which));
            Dialog dialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
            dialog.show();
            shown = Unit.INSTANCE;
        } else {
            shown = null;
        }
        // Reached only when no rewarded ad was held. Removing the date makes
        // TiradaPreferences.isNewDay return true, because the missing key reads back as an empty
        // string.
        if (shown == null) {
            tiradaPrefs.clearFechaDiaria();
            acceso.startBarajarCartas();
        }
    }

    private static final void onDialogYes(RewardedAd ad, SinAcceso acceso, TiradaPreferences tiradaPrefs, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(ad, "$ad");
        Intrinsics.checkNotNullParameter(acceso, "this$0");
        Intrinsics.checkNotNullParameter(tiradaPrefs, "$datosAlmacenados");
        // The reward listener runs only if the user earns the reward; closing the ad early leaves
        // the date in place and this screen open.
        ad.show(acceso, (rewardItem) -> onRewardEarned(tiradaPrefs, acceso, rewardItem));
        // An ad shows only once: drop it and load the next one for a later press.
        setRewardedAd(acceso, null);
        reloadRewardedAd(acceso);
    }

    private static final void onRewardEarned(TiradaPreferences tiradaPrefs, SinAcceso sinAcceso, RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(tiradaPrefs, "$datosAlmacenados");
        Intrinsics.checkNotNullParameter(sinAcceso, "this$0");
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        // Same effect as the no-ad path in onOtraCartaClicked: the next isNewDay check finds no
        // date and returns true.
        tiradaPrefs.clearFechaDiaria();
        sinAcceso.startBarajarCartas();
    }

    /**
     * Does nothing; the dialog's negative button closes the dialog by itself.
     */
    private static final void onDialogNo(DialogInterface dialogInterface, int which) {
    }

    @Override
    protected void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "base");
        // Runs before onCreate, so the layout and every getString in this activity resolve against
        // the context returned by wrap rather than the raw base.
        new LocaleHelper().setLocale(context, new LocaleHelper().getLanguage(context));
        super.attachBaseContext(new LocaleHelper().wrap(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.sinAcceso);
        // Started first, so the ad has the three-second countdown to load before the button is
        // enabled.
        loadRewardedAd();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Captured by the click listener below and passed on to the dialog and reward handlers.
        TiradaPreferences tiradaPrefs = new TiradaPreferences(applicationContext);
        this.adView = new AdView(this);
        View adContainerView = findViewById(Ids.adContainerView);
        Intrinsics.checkNotNullExpressionValue(adContainerView, "findViewById(...)");
        this.adContainer = (FrameLayout) adContainerView;
        AdsApplication.AdsHelper adsHelper = AdsApplication.helper;
        FrameLayout frameLayout = this.adContainer;
        AdView bannerView = null;
        // Both fields were just assigned, so these uninitialized-property throws do not occur
        // here.
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
            frameLayout = null;
        }
        AdView currentAdView = this.adView;
        if (currentAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdView");
        } else {
            bannerView = currentAdView;
        }
        // loadBanner adds the new AdView to the container and requests a banner as wide as the
        // screen in dp.
        adsHelper.loadBanner(frameLayout, bannerView, this, getScreenWidthDp());
        View avisoView = findViewById(Ids.aviso);
        Intrinsics.checkNotNullExpressionValue(avisoView, "findViewById(...)");
        this.avisoText = (TextView) avisoView;
        // From Android N the two-argument fromHtml with legacy mode is used; older versions have
        // only the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextView aviso = this.avisoText;
            if (aviso == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aviso");
                aviso = null;
            }
            aviso.setText(Html.fromHtml(getString(Strings.aviso), Html.FROM_HTML_MODE_LEGACY));
        } else {
            TextView aviso = this.avisoText;
            if (aviso == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aviso");
                aviso = null;
            }
            aviso.setText(Html.fromHtml(getString(Strings.aviso)));
        }
        View otraCartaView = findViewById(Ids.otraCarta);
        Intrinsics.checkNotNullExpressionValue(otraCartaView, "findViewById(...)");
        this.otraCartaButton = (Button) otraCartaView;
        Button button = this.otraCartaButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otraCarta");
            button = null;
        }
        // The button starts disabled, with the disabled colour; after 3000 ms, OtraCartaTimer's
        // onFinish enables it and switches it to the enabled colour.
        button.setEnabled(false);
        TextView otraCartaText = this.otraCartaButton;
        if (otraCartaText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otraCarta");
            otraCartaText = null;
        }
        otraCartaText.setTextColor(ContextCompat.getColor(this, Colors.buttonDisabled));
        // 3000 is the countdown in milliseconds; while it runs, each one-second tick reloads the
        // rewarded ad if none is held.
        OtraCartaTimer timer = new OtraCartaTimer(3000L, this);
        timer.start();
        View view = this.otraCartaButton;
        View clickView = null;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otraCarta");
        } else {
            clickView = view;
        }
        // The lambda captures this activity and tiradaPrefs; clickedView is the pressed button.
        SinAcceso acceso = this;
        clickView.setOnClickListener((clickedView) -> {
            onOtraCartaClicked(acceso, tiradaPrefs, clickedView);
        });
    }

    @Override
    protected void onDestroy() {
        // adView is set in onCreate, so this check matters only if a lifecycle call comes before
        // that assignment; the banner is destroyed before super.onDestroy runs.
        BaseAdView adRef = this.adView;
        if (adRef != null) {
            if (adRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                adRef = null;
            }
            adRef.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The banner is paused and resumed together with the activity, so its ad refresh stops
        // while the screen is hidden.
        BaseAdView adRef = this.adView;
        if (adRef != null) {
            if (adRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                adRef = null;
            }
            adRef.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        BaseAdView adRef = this.adView;
        if (adRef != null) {
            if (adRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                adRef = null;
            }
            adRef.resume();
        }
        super.onResume();
    }
}
