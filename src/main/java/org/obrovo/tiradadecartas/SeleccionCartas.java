/*
 * Lets the user pick face-down cards from six and starts the reading once the right number is
 * chosen. Each tap toggles a card's activated state and image, and numeroCartasSeleccion tracks
 * how many are active. The confirm handler compares that count with the spread's span count: too
 * many or too few shows a Snackbar hint, and an exact match opens ResultadoTirada, in
 * single-result mode when the span count is under 3. The spread is applied in onCreate before any
 * configurator resource is read, and the banner follows the activity lifecycle.
 */
package org.obrovo.tiradadecartas;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import com.google.android.gms.ads.AdView;

import kotlin.collections.CollectionsKt;

import v4.Ids;
import v4.Layouts;
import v4.LocaleHelper;

public final class SeleccionCartas extends AppCompatActivity {
    /**
     * Counts currently activated cards; starts at 0 and rises or falls by one on each toggle in
     * cartaClick.
     */
    private int numeroCartasSeleccion = 0;
    private FrameLayout contenedorAnuncio;

    private AdView mAdView;
    private TextView textoSeleccion;

    private ImageButton carta1;
    private ImageButton carta2;
    private ImageButton carta3;
    private ImageButton carta4;
    private ImageButton carta5;
    private ImageButton carta6;

    private int getScreenWidthDp() {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int screenWidthPixels =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? getWindowManager().getCurrentWindowMetrics().getBounds().width()
                        : metrics.widthPixels;

        final float density = metrics.density;
        return (int) (screenWidthPixels / density);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        final LocaleHelper mLocaleHelper = new LocaleHelper();
        String lang = mLocaleHelper.getLanguage(newBase);
        mLocaleHelper.setLocale(newBase, lang);

        // Envolvemos el contexto para aplicar el idioma guardado
        super.attachBaseContext(mLocaleHelper.wrap(newBase));
    }

    /**
     * The step's sign comes from the card's own activated flag, so a second tap on the same card
     * undoes the first; e.g. count 2 and tapping an active card gives 1.
     */
    public void cartaClick(View v) {
        final ImageView cartaElegida = (ImageView) v;

        final int resId;
        final int cartasElegidas;

        if (cartaElegida.isActivated()) {
            //estaba activada ahora se desactiva
            resId = TiradaPreferences.Companion.getTitleRes();
            cartasElegidas = numeroCartasSeleccion - 1;

            cartaElegida.setImageResource(resId);
            cartaElegida.setActivated(false);
        } else {
            //no estaba activada ahora se activa
            resId = TiradaPreferences.Companion.getSubtitleRes();
            cartasElegidas = numeroCartasSeleccion + 1;

            cartaElegida.setImageResource(resId);
            cartaElegida.setActivated(true);
        }

        numeroCartasSeleccion = cartasElegidas;
    }

    /**
     * With span count 3: a count of 4 shows the hint text, 3 opens the result screen, and 1 shows
     * the detail text.
     */
    public void cartasSeleccionadas(View View) {
        final int resId;
        if (this.numeroCartasSeleccion > TiradaPreferences.Companion.getSpanCount()) {
            resId = TiradaPreferences.Companion.getHintRes();
        } else {
            if (this.numeroCartasSeleccion >= TiradaPreferences.Companion.getSpanCount()) {
                final Intent intento = new Intent(this, ResultadoTirada.class);
                //Con menos de tres cartas se muestra un único resultado
                if (TiradaPreferences.Companion.getSpanCount() < 3) {
                    // Passes a layout id that ResultadoTirada inflates instead of its three-card
                    // default.
                    intento.putExtra("unresultado", Layouts.unResultado);
                }
                startActivity(intento);
                return;
            } else {
                resId = TiradaPreferences.Companion.getDetailRes();
            }
        }

        // The 2000 is a custom duration in milliseconds; the parameter named View shadows the View
        // class inside this method.
        final Snackbar textoFlotante = Snackbar.make(View, resId, 2000);
        textoFlotante.show();
    }

    @Override
    protected void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        // Inflated first so the findViewById calls below can resolve the cards and ad container.
        setContentView(Layouts.seleccionCartas);

        TiradaPreferences tiradaPreferences = new TiradaPreferences(getApplicationContext());
        TiradaPreferences.TiradaConfigurator configuradorTirada = TiradaPreferences.Companion;
        // Must precede getButtonRes and getTitleRes, which are read later in this method.
        configuradorTirada.applyTirada(tiradaPreferences.getTiradaSeleccionada(), this, this);


        mAdView = new AdView(this);
        contenedorAnuncio = findViewById(Ids.adContainer);
        AdsApplication.AdsHelper adsHelper = AdsApplication.helper;
        adsHelper.loadBanner(contenedorAnuncio, mAdView, this, getScreenWidthDp());

        /*
         * Aquí se recogen las cartas
         */
        carta1 = findViewById(Ids.carta1);
        carta2 = findViewById(Ids.carta2);
        carta3 = findViewById(Ids.carta3);
        carta4 = findViewById(Ids.carta4);
        carta5 = findViewById(Ids.carta5);
        carta6 = findViewById(Ids.carta6);
        textoSeleccion = findViewById(Ids.textoSeleccion);
        textoSeleccion.setText(getString(configuradorTirada.getButtonRes()));
        final List<ImageButton> cartas = CollectionsKt.arrayListOf(carta1, carta2, carta3, carta4, carta5, carta6);
        // Every card starts showing the same back image, matching the initial count of 0.
        for (int i = 0; i < cartas.size(); i++) {
            cartas.get(i).setImageResource(TiradaPreferences.Companion.getTitleRes());
        }
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }
}
