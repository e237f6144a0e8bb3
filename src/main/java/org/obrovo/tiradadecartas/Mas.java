/*
 * Shows a secondary menu of four buttons, each opening a store details page, above a banner ad.
 * onCreate loads the banner into its container at the window width in dp, finds the four buttons,
 * and then attaches listeners that call static handlers with this activity. Each handler builds an
 * ACTION_VIEW intent for its listing URL, limits it to one package, keeps it in nextIntent and
 * starts it. The AdView is paused, resumed and destroyed along with the activity.
 */
package org.obrovo.tiradadecartas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

import v4.Ids;
import v4.Layouts;
import v4.LocaleHelper;

public final class Mas extends AppCompatActivity {
    /**
     * Null until onCreate builds it, so the lifecycle methods test it first.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private Button buttonTarotGratis;
    private Button buttonTarotSiono;
    private Button buttonTiradaRunas;
    private Button buttonCompatibilidad;
    /**
     * Holds the last intent built by a handler; each handler replaces it before starting it.
     */
    private Intent nextIntent;

    /**
     * Same width rule as the main menu: window bounds from API 30, display metrics before, divided
     * by density and truncated. Example: 1440 px at density 3.5 gives 411.4, passed to loadBanner
     * as 411.
     */
    private final int getScreenWidthDp() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            return (int) (bounds.width() / displayMetrics.density);
        } else {
            return (int) (displayMetrics.widthPixels / displayMetrics.density);
        }
    }

    /**
     * Runs before onCreate: setLocale gets the language from getLanguage, and the wrapped context
     * becomes the base context, so this screen loads its strings in that locale.
     */
    protected void attachBaseContext(Context context) {
        LocaleHelper localeHelper = new LocaleHelper();
        localeHelper.setLocale(context, new LocaleHelper().getLanguage(context));

        LocaleHelper localeHelper1 = new LocaleHelper();
        super.attachBaseContext(localeHelper1.wrap(context));
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_mas);

        // Created in code and handed to loadBanner with the container found next.
        adView = new AdView(this);

        View view = findViewById(Ids.ad_view_container);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        adContainerView = (FrameLayout) view;

        AdsApplication.AdsHelper adsHelper = AdsApplication.helper;
        // object is typed View so that one local can hold the container and then each button; the
        // container is cast back to FrameLayout for loadBanner.
        View object = adContainerView;

        if (adContainerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
            object = null;
        }
        adsHelper.loadBanner((FrameLayout)object, adView, this, getScreenWidthDp());

        // A missing id fails the not-null check and a view of another type fails the Button cast,
        // which stops onCreate before the listeners are attached.
        view = findViewById(Ids.tarotgratis);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.buttonTarotGratis = (Button) view;
        view = findViewById(Ids.tarotsiono);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.buttonTarotSiono = (Button) view;
        view = findViewById(Ids.tiradarunas);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.buttonTiradaRunas = (Button) view;
        view = findViewById(Ids.compatibilidad);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.buttonCompatibilidad = (Button) view;
        object = this.buttonTarotGratis;
        if (object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tarotgratis");
            object = null;
        }
        // The lambdas capture this activity and pass it to static handlers; setOnClickListener is
        // defined on View, so no Button cast is needed.
        object.setOnClickListener(v -> onTarotGratisClick(this, v));

        object = this.buttonTarotSiono;
        if (object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tarotsiono");
            object = null;
        }

        object.setOnClickListener(v -> onTarotSionoClick(this, v));

        object = this.buttonTiradaRunas;
        if (object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tiradarunas");
            object = null;
        }
        object.setOnClickListener(v -> onTiradaRunasClick(this, v));

        object = this.buttonCompatibilidad;
        if (object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compatibilidad");
            object = null;
        }
        object.setOnClickListener(v -> onCompatibilidadClick(this, v));
    }

    /**
     * Pauses the banner before the superclass call; onResume and onDestroy forward resume and
     * destroy the same way.
     */
    protected void onPause() {
        AdView mAdView = this.adView;
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    protected void onResume() {
        AdView mAdView = this.adView;
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    protected void onDestroy() {
        AdView mAdView = this.adView;
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds an ACTION_VIEW intent whose data is a store listing URL. The other three handlers
     * differ only in that URL.
     */
    private static final void onTarotGratisClick(Mas com, View view) {
        Intrinsics.checkNotNullParameter(com, "this$0");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.obrovo.tarotgratis"));
        // setPackage limits resolution to that single package, so no browser or chooser handles
        // the link; if no activity in it matches, startActivity throws ActivityNotFoundException.
        intent.setPackage("com.android.vending");

        // nextIntent only records the intent, and the start call reads it straight back.
        com.nextIntent = intent;
        com.startActivity(com.nextIntent);
    }

    private static final void onTarotSionoClick(Mas com, View view) {
        Intrinsics.checkNotNullParameter(com, "this$0");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.obrovo.tarotsiono"));
        intent.setPackage("com.android.vending");
        com.nextIntent = intent;
        com.startActivity(com.nextIntent);
    }

    private static final void onTiradaRunasClick(Mas com, View view) {
        Intrinsics.checkNotNullParameter(com, "this$0");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.obrovo.runasgratis"));
        intent.setPackage("com.android.vending");
        com.nextIntent = intent;
        com.startActivity(com.nextIntent);
    }

    private static final void onCompatibilidadClick(Mas com, View view) {
        Intrinsics.checkNotNullParameter(com, "this$0");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.obrovo.compatibilidadparejas"));
        intent.setPackage("com.android.vending");
        com.nextIntent = intent;
        com.startActivity(com.nextIntent);
    }
}
