/*
 * Shows the introduction for the selected spread, rendered from an HTML string resource, with a
 * banner ad and a back link to MainActivity. onCreate applies the saved spread selection before it
 * reads getLabelRes, so the text matches that spread. When going back, an extra naming the
 * single-result layout is added if the span count is below 3.
 */
package org.obrovo.tiradadecartas;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import v4.Ids;
import v4.Layouts;
import v4.LocaleHelper;

public final class IntroduccionTirada extends AppCompatActivity {
    private FrameLayout adContainer;
    private AdView adView;
    private TextView backButton;
    private TextView introductionText;
    private Intent nextIntent;

    /**
     * The intent is kept in the nextInt field and replaced on each tap. For example, a span count
     * of 2 adds the "unresultado" extra carrying Layouts.unResultado, while 3 or more starts
     * MainActivity with no extra.
     */
    private static final void openMainActivity(IntroduccionTirada introduccionTirada, View view) {
        introduccionTirada.nextIntent = new Intent(introduccionTirada, MainActivity.class);
        if (TiradaPreferences.Companion.getSpanCount() < 3) {
            Intent intent = introduccionTirada.nextIntent;
            intent.putExtra("unresultado", Layouts.unResultado);
        }
        Intent intent2 = introduccionTirada.nextIntent;
        introduccionTirada.startActivity(intent2);
    }

    private final int getScreenWidthDp() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int i = displayMetrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics currentWindowMetrics = getWindowManager().getCurrentWindowMetrics();
            i = currentWindowMetrics.getBounds().width();
        }
        return (int) (i / displayMetrics.density);
    }

    @Override // android.view.ContextThemeWrapper
    protected void attachBaseContext(Context context) {
        new LocaleHelper().setLocale(context, new LocaleHelper().getLanguage(context));
        super.attachBaseContext(new LocaleHelper().wrap(context));
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        Spanned fromHtml;
        super.onCreate(bundle);
        setContentView(Layouts.introduccionTirada);
        Context applicationContext = getApplicationContext();
        TiradaPreferences tiradaPreferences = new TiradaPreferences(applicationContext);
        // Must come before getLabelRes at 407 or 409, which supplies the introduction for this
        // spread.
        TiradaPreferences.Companion.applyTirada(tiradaPreferences.getTiradaSeleccionada(), this, this);
        this.adView = new AdView(this);
        View findViewById = findViewById(Ids.adContainerView);
        this.adContainer = (FrameLayout) findViewById;
        AdsApplication.AdsHelper adsHelper = AdsApplication.helper;
        FrameLayout frameLayout = this.adContainer;
        AdView bannerView = this.adView;
        adsHelper.loadBanner(frameLayout, bannerView, this, getScreenWidthDp());
        View findViewById2 = findViewById(Ids.introduccion);
        this.introductionText = (TextView) findViewById2;
        TextView textView = this.introductionText;
        // API 24 and above use the flag-taking overload with legacy mode, and older releases fall
        // back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fromHtml = Html.fromHtml(getString(TiradaPreferences.Companion.getLabelRes()), Html.FROM_HTML_MODE_LEGACY);
        } else {
            fromHtml = Html.fromHtml(getString(TiradaPreferences.Companion.getLabelRes()));
        }
        textView.setText(fromHtml);
        View findViewById3 = findViewById(Ids.volver);
        this.backButton = (TextView) findViewById3;
        TextView textView3 = this.backButton;
        textView3.setOnClickListener(view -> openMainActivity(this, view));
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        AdView bannerView = this.adView;
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onPause() {
        AdView bannerView = this.adView;
        if (bannerView != null) {
            bannerView.pause();
        }
        super.onPause();
    }

    @Override // android.app.Activity
    protected void onResume() {
        AdView bannerView = this.adView;
        if (bannerView != null) {
            bannerView.resume();
        }
        super.onResume();
    }
}
