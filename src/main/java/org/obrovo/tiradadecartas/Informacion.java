/*
 * Information screen with a banner ad, two privacy buttons and a language picker. One button opens
 * the PoliticaPrivacidad activity and the other shows the consent privacy-options form. The picker
 * lists language names taken from a string array of "name|code" entries, builds a parallel list of
 * codes and selects the saved code. It hands the codes and the current language to
 * SpinnerSelectionListener, which switches the locale and restarts MainActivity when the user
 * picks a different one. As in the other screens, the locale is applied in attachBaseContext and
 * the banner follows the activity's lifecycle.
 */
package org.obrovo.tiradadecartas;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.google.android.gms.ads.AdView;

import v4.Ids;
import v4.Layouts;
import v4.LocaleHelper;
import v4.StringArrays;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class Informacion extends AppCompatActivity {
    private FrameLayout adContainer;
    private AdView adView;
    private Button politicasButton;
    private Intent policyIntent;
    private Button policyOptionsButton;

    private final int getScreenWidthDp() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int i = displayMetrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics currentWindowMetrics = getWindowManager().getCurrentWindowMetrics();
            i = currentWindowMetrics.getBounds().width();
        }
        return (int) (i / displayMetrics.density);
    }

    /**
     * The intent is stored in the policyIntent field before it is started, and each tap replaces
     * it.
     */
    private static final void openPrivacyPolicy(Informacion informacion, View view) {
        informacion.policyIntent = new Intent(informacion, PoliticaPrivacidad.class);
        informacion.startActivity(informacion.policyIntent);
    }

    private static final void onPrivacyOptionsClick(Informacion informacion, View view) {
        informacion.showPrivacyOptions();
    }

    private final void showPrivacyOptions() {
        // Asks the consent platform to show its privacy options form over this activity. The
        // listener receives a FormError, which is ignored.
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> onPrivacyOptionsDismissed(formError));
    }

    // Nothing is done once the privacy options form is closed
    private static final void onPrivacyOptionsDismissed(FormError formError) {
    }

    @Override // android.view.ContextThemeWrapper
    protected void attachBaseContext(Context context) {
        new LocaleHelper().setLocale(context, new LocaleHelper().getLanguage(context));
        super.attachBaseContext(new LocaleHelper().wrap(context));
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.informacion);
        this.adView = new AdView(this);
        View findViewById = findViewById(Ids.adContainerView);
        this.adContainer = (FrameLayout) findViewById;
        AdsApplication.AdsHelper adsHelper = AdsApplication.helper;
        FrameLayout frameLayout = this.adContainer;
        AdView bannerView = this.adView;
        adsHelper.loadBanner(frameLayout, bannerView, this, getScreenWidthDp());
        View findViewById2 = findViewById(Ids.politicas);
        Button button = (Button) findViewById2;
        this.politicasButton = button;
        button.setOnClickListener(view -> openPrivacyPolicy(this, view));
        View findViewById3 = findViewById(Ids.opcionesPoliticas);
        Button button3 = (Button) findViewById3;
        this.policyOptionsButton = button3;
        button3.setOnClickListener(view -> onPrivacyOptionsClick(this, view));
        Spinner spinner = (Spinner) findViewById(Ids.idioma);
        String[] stringArray = getResources().getStringArray(StringArrays.idiomas);
        // Each entry is "name|code": names fill the spinner, codes are matched against the saved language
        ArrayList arrayList = new ArrayList(stringArray.length);
        for (String str : stringArray) {
            // The limit of -1 keeps empty trailing parts, so "name|" still yields an empty code at
            // index 1. An entry with no "|" has no index 1, so the second loop would throw.
            arrayList.add(str.split("\\|", -1)[0]);
        }
        ArrayList arrayList2 = new ArrayList(stringArray.length);
        for (String str2 : stringArray) {
            arrayList2.add(str2.split("\\|", -1)[1]);
        }
        // The adapter shows arrayList, and positions line up one to one with the codes in
        // arrayList2, which the listener depends on.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, arrayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        String currentLanguage = new LocaleHelper().getLanguage(this);
        // indexOf gives -1 when the saved code is not among the listed codes.
        spinner.setSelection(arrayList2.indexOf(currentLanguage));
        Intent intent = new Intent(this, MainActivity.class);
        // Passing the language read here lets the listener ignore a selection that matches it,
        // such as the one set at 300, so only a real change restarts the app.
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(arrayList2, currentLanguage, this, this, intent));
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
