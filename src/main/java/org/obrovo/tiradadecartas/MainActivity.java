/*
 * Shows the main menu of readings: seven buttons, a banner ad, and a consent request that controls
 * when the ads SDK starts. onCreate first loads the banner into its container at the window width
 * in dp. It then attaches a listener to each button that calls a static handler with the shared
 * TiradaPreferences and the activity. Last, it asks for consent info: either the immediate
 * canRequestAds() check or the consent form's dismissal leads to initializeAds, whose flag lets
 * only the first call through. The five reading buttons store their label as the selected reading
 * before opening the next screen, and the daily one first checks isNewDay.
 */
package org.obrovo.tiradadecartas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Intrinsics;

import v4.Ids;
import v4.Layouts;
import v4.LocaleHelper;

public final class MainActivity extends AppCompatActivity {
    /**
     * Filled in onCreate and read again by the click handlers, which take the selected reading
     * from the clicked button's label text.
     */
    private Button buttonDiaria;
    private Button buttonGitano;
    private Button buttonEgipcia;
    private Button buttonEspanola;
    private Button buttonRunica;
    private Button buttonInfo;
    private Button buttonMas;
    /**
     * Holds only the intent most recently built by a click handler; each handler overwrites it
     * right before startActivity.
     */
    private Intent nextIntent;

    /**
     * Null until onCreate builds it, which is why onPause, onResume and onDestroy test it before
     * use.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Assigned in onCreate and read again by onConsentFormDismissed when the consent form closes.
     */
    private ConsentInformation consentInformation;
    /**
     * Starts false and is set once by initializeAds; as an instance field, a recreated activity
     * starts at false again and calls initMobileAds again.
     */
    private AtomicBoolean adsInitialized = new AtomicBoolean(false);

    /**
     * Gives the window width in dp for loadBanner. From API 30 it divides the current window
     * bounds by density; before that it divides the display width in pixels. Example: 1080 px at
     * density 2.75 gives 392.7, which the int cast truncates to 392.
     */
    private final int getScreenWidthDp() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            return (int) (bounds.width() / displayMetrics.density);
        } else {
            return (int) (displayMetrics.widthPixels / displayMetrics.density);
        }
    }

    // Starts the ads SDK on the first call only
    private final void initializeAds() {
        // getAndSet stores true and returns the old value in one atomic step, so the check in
        // onCreate and the dismissal callback cannot both reach initMobileAds.
        if (!adsInitialized.getAndSet(true)) {
            AdsApplication.helper.initMobileAds(this);
        }
    }

    /**
     * Runs before onCreate. setLocale is given the language that getLanguage reads from the
     * incoming context, and the context returned by wrap becomes the base context, so resources
     * loaded later in this activity come through it.
     */
    protected void attachBaseContext(Context context) {
        LocaleHelper localeHelper = new LocaleHelper();
        localeHelper.setLocale(context, new LocaleHelper().getLanguage(context));

        LocaleHelper localeHelper1 = new LocaleHelper();
        super.attachBaseContext(localeHelper1.wrap(context));
    }

    /**
     * Builds the menu in this order: banner, button listeners, then the consent request.
     * The listeners read the button fields, so those fields must be assigned before any click can
     * arrive.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_main);

        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // One preferences object per onCreate, captured by the five reading-button lambdas;
        // onDiariaClick reads isNewDay from it, and each reading handler writes the selected
        // reading to it.
        TiradaPreferences tiradaPreferences = new TiradaPreferences(applicationContext);

        // The AdView is created in code, not taken from the layout; loadBanner is given both it
        // and the container.
        adView = new AdView(this);

        View view = findViewById(Ids.ad_view_container);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        adContainerView = (FrameLayout) view;

        AdsApplication.AdsHelper adsHelper = AdsApplication.helper;
        FrameLayout frameLayout = adContainerView;

        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
            frameLayout = null;
        }
        // The width is computed fresh on each onCreate, so a recreated activity passes the width
        // of its current window.
        adsHelper.loadBanner(frameLayout, adView, this, getScreenWidthDp());

        // A missing id fails the not-null check and a view of another type fails the Button cast;
        // either way onCreate stops before any listener is set.
        view = findViewById(Ids.diaria);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.buttonDiaria = (Button) view;
        view = findViewById(Ids.gitano);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.buttonGitano = (Button) view;
        view = findViewById(Ids.egipcia);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.buttonEgipcia = (Button) view;
        view = findViewById(Ids.espanola);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.buttonEspanola = (Button) view;
        view = findViewById(Ids.runica);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.buttonRunica = (Button) view;
        view = findViewById(Ids.info);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.buttonInfo = (Button) view;
        view = findViewById(Ids.mas);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.buttonMas = (Button) view;
        Button button = this.buttonDiaria;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diaria");
            button = null;
        }

        // disponible is this activity under another name; the lambdas pass it to static handlers,
        // which build intents from it and call startActivity on it.
        MainActivity disponible = MainActivity.this;
        button.setOnClickListener(v -> onDiariaClick(tiradaPreferences, disponible, v));

        button = this.buttonGitano;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gitano");
            button = null;
        }
        button.setOnClickListener(v -> onGitanoClick(tiradaPreferences, disponible, v));

        button = this.buttonEgipcia;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("egipcia");
            button = null;
        }
        button.setOnClickListener(v -> onEgipciaClick(tiradaPreferences, disponible, v));

        button = this.buttonEspanola;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("espanola");
            button = null;
        }
        button.setOnClickListener(v -> onEspanolaClick(tiradaPreferences, disponible, v));

        button = this.buttonRunica;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("runica");
            button = null;
        }
        button.setOnClickListener(v -> onRunicaClick(tiradaPreferences, disponible, v));

        button = this.buttonMas;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mas");
            button = null;
        }
        // The Mas and info handlers get no preferences, because they only open another screen.
        button.setOnClickListener(v -> onMasClick(disponible, v));

        button = this.buttonInfo;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            button = null;
        }

        button.setOnClickListener(v -> onInfoClick(disponible, v));
        // No options are set on the builder, so the request carries default parameters.
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder().build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(...)");
        this.consentInformation = consentInformation;

        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            consentInformation = null;
        }
        // The update is asynchronous and onCreate continues at once; later the success callback,
        // holding the activity, goes to loadConsentForm and the failure callback to
        // onConsentError.
        consentInformation.requestConsentInfoUpdate(disponible, consentRequestParameters, () -> loadConsentForm(disponible),
                e -> onConsentError(e)
        );
        consentInformation = this.consentInformation;
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            consentInformation = null;
        }

        // canRequestAds() is checked immediately after sending the request as well as in
        // onConsentFormDismissed. Either path can lead to initializeAds.
        if (consentInformation.canRequestAds()) {
            // initializeAds is called only here and in onConsentFormDismissed, so if
            // canRequestAds() is false at this point, starting the SDK waits for that callback.
            initializeAds();
        }
    }

    /**
     * Forwards the lifecycle to the banner: paused here before the superclass call, resumed in
     * onResume and destroyed in onDestroy, each skipped while adView is null.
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
     * The daily reading depends on isNewDay. When it is true, the button's label is stored as the
     * selected reading and BarajarCartas opens; when it is false, SinAcceso opens and the stored
     * selection is left unchanged.
     */
    private static final void onDiariaClick(TiradaPreferences tiradaPreferences, MainActivity disponible, View view) {
        Intrinsics.checkNotNullParameter(tiradaPreferences, "$datosAlmacenados");
        Intrinsics.checkNotNullParameter(disponible, "this$0");
        if (tiradaPreferences.isNewDay()) {
            Button button = disponible.buttonDiaria;
            Button button2 = button;
            if (button == null) {
                button2 = null;
                Intrinsics.throwUninitializedPropertyAccessException("diaria");
            }
            // The stored value is the visible label text, so it follows the locale that
            // attachBaseContext applied.
            tiradaPreferences.setTiradaSeleccionada(button2.getText().toString());

            disponible.nextIntent = new Intent(disponible, BarajarCartas.class);
        } else {
            disponible.nextIntent = new Intent(disponible, SinAcceso.class);
        }
        // Both branches assign nextIntent, so it is never null at this call.
        disponible.startActivity(disponible.nextIntent);
    }

    /**
     * No gate: every click stores the label and opens BarajarCartas. onEgipciaClick and
     * onEspanolaClick take the same steps with their own buttons.
     */
    private static final void onGitanoClick(TiradaPreferences tiradaPreferences, MainActivity disponible, View view) {
        Intrinsics.checkNotNullParameter(tiradaPreferences, "$datosAlmacenados");
        Intrinsics.checkNotNullParameter(disponible, "this$0");
        Button button = disponible.buttonGitano;
        Button button2 = button;
        if (button == null) {
            button2 = null;
            Intrinsics.throwUninitializedPropertyAccessException("gitano");
        }
        tiradaPreferences.setTiradaSeleccionada(button2.getText().toString());
        disponible.nextIntent = new Intent(disponible, BarajarCartas.class);
        disponible.startActivity(disponible.nextIntent);
    }

    private static final void onEgipciaClick(TiradaPreferences tiradaPreferences, MainActivity disponible, View view) {
        Intrinsics.checkNotNullParameter(tiradaPreferences, "$datosAlmacenados");
        Intrinsics.checkNotNullParameter(disponible, "this$0");
        Button button = disponible.buttonEgipcia;
        Button button2 = button;
        if (button == null) {
            button2 = null;
            Intrinsics.throwUninitializedPropertyAccessException("egipcia");
        }
        tiradaPreferences.setTiradaSeleccionada(button2.getText().toString());
        disponible.nextIntent = new Intent(disponible, BarajarCartas.class);
        disponible.startActivity(disponible.nextIntent);
    }

    private static final void onEspanolaClick(TiradaPreferences tiradaPreferences, MainActivity disponible, View view) {
        Intrinsics.checkNotNullParameter(tiradaPreferences, "$datosAlmacenados");
        Intrinsics.checkNotNullParameter(disponible, "this$0");
        Button button = disponible.buttonEspanola;
        Button button2 = button;
        if (button == null) {
            button2 = null;
            Intrinsics.throwUninitializedPropertyAccessException("espanola");
        }
        tiradaPreferences.setTiradaSeleccionada(button2.getText().toString());
        disponible.nextIntent = new Intent(disponible, BarajarCartas.class);
        disponible.startActivity(disponible.nextIntent);
    }

    /**
     * Same steps as the other reading handlers, but the next screen is SeleccionCartas instead of
     * BarajarCartas.
     */
    private static final void onRunicaClick(TiradaPreferences tiradaPreferences, MainActivity disponible, View view) {
        Intrinsics.checkNotNullParameter(tiradaPreferences, "$datosAlmacenados");
        Intrinsics.checkNotNullParameter(disponible, "this$0");
        Button button = disponible.buttonRunica;
        Button button2 = button;
        if (button == null) {
            button2 = null;
            Intrinsics.throwUninitializedPropertyAccessException("runica");
        }
        tiradaPreferences.setTiradaSeleccionada(button2.getText().toString());
        disponible.nextIntent = new Intent(disponible, SeleccionCartas.class);
        disponible.startActivity(disponible.nextIntent);
    }

    /**
     * Opens Mas without storing a reading, so the previous selection stays as it was.
     */
    private static final void onMasClick(MainActivity disponible, View view) {
        Intrinsics.checkNotNullParameter(disponible, "this$0");
        disponible.nextIntent = new Intent(disponible, Mas.class);
        disponible.startActivity(disponible.nextIntent);
    }

    private static final void onInfoClick(MainActivity disponible, View view) {
        Intrinsics.checkNotNullParameter(disponible, "this$0");
        disponible.nextIntent = new Intent(disponible, Informacion.class);
        disponible.startActivity(disponible.nextIntent);
    }

    /**
     * Runs as the success callback of the request made in onCreate. The dismissal callback
     * receives the activity so it can check canRequestAds() again.
     */
    private static final void loadConsentForm(MainActivity com) {
        Intrinsics.checkNotNullParameter(com, "this$0");
        // The form is shown only if the consent status requires it; the listener passes any
        // FormError, together with this activity, to onConsentFormDismissed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(com, e -> onConsentFormDismissed(com, e));
    }

    /**
     * After the form closes, ads start only if canRequestAds() is true. The FormError is ignored.
     */
    private static final void onConsentFormDismissed(MainActivity com, FormError formError) {
        Intrinsics.checkNotNullParameter(com, "this$0");
        ConsentInformation consentInformation = com.consentInformation;
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            consentInformation = null;
        }
        if (consentInformation.canRequestAds()) {
            // Reaches initMobileAds only if the check in onCreate has not already done so, because
            // of the flag in initializeAds.
            com.initializeAds();
        }
    }

    /**
     * Errors are dropped. After a failure, initializeAds can still be reached through the
     * canRequestAds() check at the end of onCreate.
     */
    private static final void onConsentError(FormError formError) {
    }
}
