/*
 * Shows the outcome of a card reading by drawing distinct random cards and filling each slot with
 * the card's image, a slight random tilt and its HTML description. If the intent carries the
 * "unresultado" extra, that value is used as the layout and only one slot is filled, and for the
 * daily spread today's date is saved. Otherwise the default layout with three slots is used. The
 * draw reads a description string array and an image TypedArray whose resource ids come from the
 * configurator after applyTirada has run. An interstitial is requested on entry, and a banner is
 * loaded into the ad container and paused, resumed and destroyed with the activity.
 */
package org.obrovo.tiradadecartas;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.google.android.gms.ads.AdView;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import v4.Ids;
import v4.Layouts;
import v4.LocaleHelper;
import v4.Strings;

public final class ResultadoTirada extends AppCompatActivity {
    private Intent intento;
    private FrameLayout contenedorAnuncio;

    private AdView mAdView;

    private ImageView imagen1;
    private ImageView imagen2;
    private ImageView imagen3;
    private TextView descripcion1;
    private TextView descripcion2;
    private TextView descripcion3;
    private TextView masinfo;
    private TextView volver;

    /**
     * Converts the window width from pixels to dp for the banner: API 30+ uses the current window
     * bounds, older versions the display metrics; e.g. 1080 px at density 2.625 gives 411.43,
     * truncated to 411.
     */
    private int getScreenWidthDp() {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int screenWidthPixels =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? getWindowManager().getCurrentWindowMetrics().getBounds().width()
                        : metrics.widthPixels;

        final float density = metrics.density;
        return (int) (screenWidthPixels / density);
    }

    private void masInformacion(View v) {
        intento = new Intent(this, IntroduccionTirada.class);
        startActivity(intento);
    }

    private void volver(View v) {
        intento = new Intent(this, MainActivity.class);
        startActivity(intento);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        final LocaleHelper mLocaleHelper = new LocaleHelper();
        String lang = mLocaleHelper.getLanguage(newBase);
        mLocaleHelper.setLocale(newBase, lang);

        // Envolvemos el contexto para aplicar el idioma guardado
        super.attachBaseContext(mLocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        TiradaPreferences tiradaPreferences = new TiradaPreferences(getApplicationContext());
        TiradaPreferences.TiradaConfigurator configuradorTirada = TiradaPreferences.Companion;
        // Must run before the configurator's getIconRes and getImageRes are read further down.
        configuradorTirada.applyTirada(tiradaPreferences.getTiradaSeleccionada(), this, this);
        int unresultado;


        AdsApplication.AdsHelper adsHelper = AdsApplication.helper;
        adsHelper.showInterstitial(this, this);

        Bundle extras = getIntent().getExtras();
        // The extra holds a layout resource id, and its presence switches the whole screen to
        // single-result mode.
        if ((extras != null) && (extras.containsKey("unresultado"))) {
            unresultado = extras.getInt("unresultado");
            setContentView(unresultado);
            // The date is recorded only when the selected spread's name equals the daily-spread
            // string resource.
            if (Objects.equals(tiradaPreferences.getTiradaSeleccionada(), this.getString(Strings.tiradaDiaria))) {
                //Se actualiza la fecha del día en el caso de la tirada diaria
                Date fecha = Calendar.getInstance().getTime();
                Locale locale = Locale.getDefault();
                // Day and month are zero-padded to two digits, with a four-digit year.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
                tiradaPreferences.setFechaDiaria(dateFormat.format(fecha));
            }
        } else {
            setContentView(Layouts.resultadoTirada);
        }

        // Created before any lookup so the lifecycle callbacks below find a non-null banner.
        mAdView = new AdView(this);

        contenedorAnuncio = findViewById(Ids.adContainer);
        adsHelper.loadBanner(contenedorAnuncio, mAdView, this, getScreenWidthDp());

        imagen1 = findViewById(Ids.imagen1);
        descripcion1 = findViewById(Ids.descripcion1);

        final List<ImageView> misImagenes;
        final List<TextView> misDescripciones;

        // Same test as above, so the slot count matches the inflated layout; in the single branch
        // imagen2, imagen3 and the other descriptions stay null.
        if ((extras != null) && (extras.containsKey("unresultado"))) {
            misImagenes = CollectionsKt.arrayListOf(imagen1);
            misDescripciones = CollectionsKt.arrayListOf(descripcion1);
        } else {
            imagen2 = findViewById(Ids.imagen2);
            imagen3 = findViewById(Ids.imagen3);
            misImagenes = CollectionsKt.arrayListOf(imagen1, imagen2, imagen3);
            descripcion2 = findViewById(Ids.descripcion2);
            descripcion3 = findViewById(Ids.descripcion3);
            misDescripciones = CollectionsKt.arrayListOf(descripcion1, descripcion2, descripcion3);
        }

        // The two resources are parallel: index n in the string array is the description for the
        // image at index n in the TypedArray.
        final List<String> misDescripcionesResult = ArraysKt.toList(getResources().getStringArray(configuradorTirada.getIconRes()));
        final TypedArray imageResInt = getResources().obtainTypedArray(configuradorTirada.getImageRes());

        final List<Integer> listaContrCartasUsadas = new ArrayList<>();

        for (int i = 0; i < misImagenes.size(); i++) {

            //Se elige una carta no repetida y se pone su imagen y descripción.
            int contrCartasUsadas;
            // Redraws until the index is unused, so the array needs at least as many entries as
            // slots or the loop never ends; with an empty array, random on the empty index range
            // throws.
            do {
                contrCartasUsadas = RangesKt.random(CollectionsKt.getIndices(misDescripcionesResult), Random.Default);
            } while (listaContrCartasUsadas.contains(contrCartasUsadas));
            listaContrCartasUsadas.add(contrCartasUsadas);
            // getResourceId falls back to 0 when the entry at that index is not a resource.
            misImagenes.get(i).setImageResource(imageResInt.getResourceId(contrCartasUsadas, 0));
            //gira entre -5 y 5 grados
            misImagenes.get(i).setRotation(RangesKt.random(new IntRange(-5, 5), Random.Default));
            //se extrae la carta en posición y se inserta en el textview.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // API 24+ needs an explicit mode; the legacy mode keeps the older one-argument
                // parsing behaviour.
                misDescripciones.get(i).setText(Html.fromHtml(misDescripcionesResult.get(contrCartasUsadas), Html.FROM_HTML_MODE_LEGACY));
            } else {
                misDescripciones.get(i).setText(Html.fromHtml(misDescripcionesResult.get(contrCartasUsadas)));
            }
        }

        /*
         * Recycle the TypedArray once the images are set.
         */
        imageResInt.recycle();

        masinfo = findViewById(Ids.masinfo);
        volver = findViewById(Ids.volver);

        // Method references let both handlers stay private.
        masinfo.setOnClickListener(this::masInformacion);
        volver.setOnClickListener(this::volver);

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
