/*
 * Shows twelve card buttons that the user scatters across the screen by tapping them, below a
 * banner ad. onCreate applies the saved spread selection through TiradaPreferences, then gives
 * each card the image from getTitleRes and a random tilt, and gives each a tap listener that calls
 * moveCard. The tap listeners share one set of scratch arrays and read the right-hand limit at tap
 * time. attachBaseContext applies the saved language before any layout is inflated. The banner
 * follows the activity's pause, resume and destroy calls, and two text buttons open MainActivity
 * or SeleccionCartas.
 */
package org.obrovo.tiradadecartas;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;

import com.google.android.gms.ads.AdView;

import v4.Ids;
import v4.Layouts;
import v4.LocaleHelper;

public final class BarajarCartas extends AppCompatActivity {
    private FrameLayout adContainer;
    private AdView adView;
    private ImageButton cardButton1;
    private ImageButton cardButton10;
    private ImageButton cardButton11;
    private ImageButton cardButton12;
    private ImageButton cardButton2;
    private ImageButton cardButton3;
    private ImageButton cardButton4;
    private ImageButton cardButton5;
    private ImageButton cardButton6;
    private ImageButton cardButton7;
    private ImageButton cardButton8;
    private ImageButton cardButton9;
    private TextView spreadButton;
    private TextView backButton;

    /**
     * Builds an explicit intent for MainActivity and starts it. The intent is also kept in
     * enlace[0], a slot that openSeleccionCartas writes as well, so the slot holds whichever
     * screen was opened last.
     */
    private static final void openMainActivity(Intent[] enlace, BarajarCartas barajarCartas, View view) {
        Intent intent = new Intent(barajarCartas, MainActivity.class);
        enlace[0] = intent;
        barajarCartas.startActivity(intent);
    }

    private static final void openSeleccionCartas(Intent[] enlace, BarajarCartas barajarCartas, View view) {
        Intent intent = new Intent(barajarCartas, SeleccionCartas.class);
        enlace[0] = intent;
        barajarCartas.startActivity(intent);
    }

    /**
     * On API 30 and above the width comes from the current window bounds, and below that from the
     * display metrics. The pixel count is divided by density and truncated: for example, 1080 px
     * at density 2.75 gives 392.7, returned as 392 dp for the banner size.
     */
    private final int getScreenWidthDp() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int i = displayMetrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics currentWindowMetrics = getWindowManager().getCurrentWindowMetrics();
            i = currentWindowMetrics.getBounds().width();
        }
        return (int) (i / displayMetrics.density);
    }

    // Moves the card to a random x in [10, maxX], drawing again until the current x plus that value stays below maxX.
    // A card within 10 px of maxX leaves no such value, so there the first draw stands.
    private static final void moveCard(float[] posXactual, ArrayList<ImageButton> listaCartas, int index, float[] aleatorio, int maxX, float[] moviTotal, View view) {
        posXactual[0] = listaCartas.get(index).getX();
        do {
            // The bound of nextInt is exclusive, so maxX + 1 makes maxX itself reachable. The
            // origin must be below the bound, so a maxX under 10 makes nextInt throw.
            aleatorio[0] = ThreadLocalRandom.current().nextInt(10, maxX + 1);
            moviTotal[0] = posXactual[0] + aleatorio[0];
        } while (!(moviTotal[0] < maxX) && posXactual[0] + 10 < maxX);
        listaCartas.get(index).animate().x(aleatorio[0]);
        // The vertical target is independent of x and lies in 10..40 inclusive, again as an
        // absolute position.
        listaCartas.get(index).animate().y(ThreadLocalRandom.current().nextInt(10, 41));
    }

    @Override // android.view.ContextThemeWrapper
    protected void attachBaseContext(Context context) {
        // The saved language is applied to the incoming context before super.attachBaseContext, so
        // the wrapped base context already carries that locale when resources are first read.
        new LocaleHelper().setLocale(context, new LocaleHelper().getLanguage(context));
        super.attachBaseContext(new LocaleHelper().wrap(context));
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.barajarCartas);
        Context applicationContext = getApplicationContext();
        TiradaPreferences tiradaPreferences = new TiradaPreferences(applicationContext);
        // Runs before the loop at 141 reads getTitleRes, so the card face follows the saved spread
        // selection.
        TiradaPreferences.Companion.applyTirada(tiradaPreferences.getTiradaSeleccionada(), this, this);
        this.adView = new AdView(this);
        View findViewById = findViewById(Ids.adContainerView);
        this.adContainer = (FrameLayout) findViewById;
        AdsApplication.AdsHelper adsHelper = AdsApplication.helper;
        FrameLayout frameLayout = this.adContainer;
        AdView bannerView = this.adView;
        // The banner is sized with the dp width from getScreenWidthDp, not with raw pixels.
        adsHelper.loadBanner(frameLayout, bannerView, this, getScreenWidthDp());
        View findViewById2 = findViewById(Ids.carta1);
        this.cardButton1 = (ImageButton) findViewById2;
        View findViewById3 = findViewById(Ids.carta2);
        this.cardButton2 = (ImageButton) findViewById3;
        View findViewById4 = findViewById(Ids.carta3);
        this.cardButton3 = (ImageButton) findViewById4;
        View findViewById5 = findViewById(Ids.carta4);
        this.cardButton4 = (ImageButton) findViewById5;
        View findViewById6 = findViewById(Ids.carta5);
        this.cardButton5 = (ImageButton) findViewById6;
        View findViewById7 = findViewById(Ids.carta6);
        this.cardButton6 = (ImageButton) findViewById7;
        View findViewById8 = findViewById(Ids.carta7);
        this.cardButton7 = (ImageButton) findViewById8;
        View findViewById9 = findViewById(Ids.carta8);
        this.cardButton8 = (ImageButton) findViewById9;
        View findViewById10 = findViewById(Ids.carta9);
        this.cardButton9 = (ImageButton) findViewById10;
        View findViewById11 = findViewById(Ids.carta10);
        this.cardButton10 = (ImageButton) findViewById11;
        View findViewById12 = findViewById(Ids.carta11);
        this.cardButton11 = (ImageButton) findViewById12;
        View findViewById13 = findViewById(Ids.carta12);
        this.cardButton12 = (ImageButton) findViewById13;
        View findViewById14 = findViewById(Ids.volver);
        this.backButton = (TextView) findViewById14;
        View findViewById15 = findViewById(Ids.tirada);
        this.spreadButton = (TextView) findViewById15;
        ImageButton imageButton = this.cardButton1;
        ImageButton imageButton2 = this.cardButton2;
        ImageButton imageButton3 = this.cardButton3;
        ImageButton imageButton4 = this.cardButton4;
        ImageButton imageButton5 = this.cardButton5;
        ImageButton imageButton6 = this.cardButton6;
        ImageButton imageButton7 = this.cardButton7;
        ImageButton imageButton8 = this.cardButton8;
        ImageButton imageButton9 = this.cardButton9;
        ImageButton imageButton10 = this.cardButton10;
        ImageButton imageButton11 = this.cardButton11;
        ImageButton imageButton12 = this.cardButton12;
        // List position i holds the button for carta(i+1). The listeners at 161 capture this
        // position.
        final ArrayList<ImageButton> listaCartas = new ArrayList<>(Arrays.asList(imageButton, imageButton2, imageButton3, imageButton4, imageButton5, imageButton6, imageButton7, imageButton8, imageButton9, imageButton10, imageButton11, imageButton12));
        int size = listaCartas.size();
        for (int i = 0; i < size; i++) {
            ImageButton imageButton13 = listaCartas.get(i);
            TiradaPreferences.TiradaConfigurator companion = TiradaPreferences.Companion;
            imageButton13.setImageResource(companion.getTitleRes());
            ImageButton imageButton14 = listaCartas.get(i);
            // nextInt(-3, 4) gives a whole-degree tilt from -3 to 3.
            imageButton14.setRotation(ThreadLocalRandom.current().nextInt(-3, 4));
        }
        // Raw display pixels, read once here. Unlike getScreenWidthDp, this does not use the
        // window bounds.
        final int width = getResources().getDisplayMetrics().widthPixels;
        final ImageButton imageButton15 = this.cardButton1;
        // Right-most x a card may reach: screen width in pixels minus the first card's width, read
        // on each tap, as the card has no width until it is laid out. All twelve cards share this
        // limit.
        // One-element arrays let the lambdas below write values. They are scratch space shared by
        // all cards and rewritten on each tap.
        final float[] posXactual = new float[1];
        final float[] aleatorio = new float[1];
        final float[] moviTotal = new float[1];
        int size2 = listaCartas.size();
        for (int i2 = 0; i2 < size2; i2++) {
            // A fresh final copy for each pass, so each lambda keeps its own card index rather
            // than the loop counter.
            final int index = i2;
            listaCartas.get(i2).setOnClickListener(view -> moveCard(posXactual, listaCartas, index, aleatorio, width - imageButton15.getWidth(), moviTotal, view));
        }
        // One slot shared by both navigation buttons and passed to the two open methods.
        final Intent[] enlace = new Intent[1];
        TextView textView = this.backButton;
        textView.setOnClickListener(view -> openMainActivity(enlace, this, view));
        TextView textView2 = this.spreadButton;
        textView2.setOnClickListener(view -> openSeleccionCartas(enlace, this, view));
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy, and only if it exists.
        AdView bannerView = this.adView;
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onPause() {
        // The banner is paused before the activity itself pauses.
        AdView bannerView = this.adView;
        if (bannerView != null) {
            bannerView.pause();
        }
        super.onPause();
    }

    @Override // android.app.Activity
    protected void onResume() {
        // The banner is resumed before super.onResume.
        AdView bannerView = this.adView;
        if (bannerView != null) {
            bannerView.resume();
        }
        super.onResume();
    }
}
