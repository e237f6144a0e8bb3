/*
 * Drives the menu and its side screens under Robolectric as a user would, using the Screens
 * helpers to start MainActivity, tap a button and follow the intent it started. Each test covers
 * one path: the buttons and banner after consent, the once-a-day lock on the daily reading, the
 * label each spread button saves, the language spinner, the privacy texts and consent form, and
 * the store links on the more-apps screen. The stub ad classes log under the tag Ads, so ad checks
 * read those log lines rather than real requests.
 */
package org.obrovo.tiradadecartas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.obrovo.tiradadecartas.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import v4.Ids;
import v4.LocaleHelper;
import v4.Strings;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void menuComesUpWithItsButtonsBannerAndAdsStartedOnceAfterConsent() {
        MainActivity menu = start(MainActivity.class);
        // The consent update answers through a post to the main looper. Until the looper runs,
        // neither the banner nor the ads start exists to check.
        idle(1000);
        int[] buttons = {Ids.diaria, Ids.gitano, Ids.egipcia, Ids.espanola, Ids.runica, Ids.info, Ids.mas};
        // Only the first five buttons are spreads with a name to compare; info and mas are only
        // checked to be shown.
        int[] names = {Strings.tiradaOneName, Strings.tiradaTwoName, Strings.tiradaThreeName, Strings.tiradaFourName, Strings.tiradaFiveName};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(menu.findViewById(buttons[i]).isShown());
            if (i < names.length) {
                assertEquals(menu.getString(names[i]), text(menu, buttons[i]));
            }
        }
        FrameLayout banner = menu.findViewById(Ids.ad_view_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Counting the log lines catches a second initialize call as well as a missing one.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals("MobileAds initialized")).count());
    }

    @Test
    public void dailyReadingOpensOnceADay() {
        MainActivity menu = start(MainActivity.class);
        // The daily button stores the daily spread's name, which is the same string resource as
        // spread One's name.
        BarajarCartas barajar = tap(menu, Ids.diaria, BarajarCartas.class);
        assertEquals(menu.getString(Strings.tiradaDiaria), prefs().getTiradaSeleccionada());
        SeleccionCartas seleccion = tap(barajar, Ids.tirada, SeleccionCartas.class);
        // A single chosen card is enough for the daily spread to move on. Its result screen then
        // gets the unresultado extra, which a spread opened from its own button lacks (see
        // TiradaTest).
        seleccion.findViewById(Ids.carta2).performClick();
        ResultadoTirada resultado = tap(seleccion, Ids.textoSeleccion, ResultadoTirada.class);
        assertTrue(resultado.getIntent().hasExtra("unresultado"));
        // Finishing the reading stores today's date as dd/MM/yyyy. The next tap on the daily
        // button, from the same menu, then opens SinAcceso instead of the shuffle.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), prefs().getFechaDiaria());
        tap(menu, Ids.diaria, SinAcceso.class);
    }

    @Test
    public void spreadButtonsStoreTheirLabelAndOpenTheirFirstScreen() {
        MainActivity menu = start(MainActivity.class);
        // The three gitano-to-espanola buttons open the shuffle screen, while runica goes straight
        // to card selection. Each stores its button's own text as the chosen spread.
        for (int button : new int[] {Ids.gitano, Ids.egipcia, Ids.espanola}) {
            tap(menu, button, BarajarCartas.class);
            assertEquals(text(menu, button), prefs().getTiradaSeleccionada());
        }
        tap(menu, Ids.runica, SeleccionCartas.class);
        assertEquals(text(menu, Ids.runica), prefs().getTiradaSeleccionada());
    }

    @Test
    @Config(qualifiers = "es")
    public void languageSpinnerSavesTheChoiceAndReopensTheMenuInIt() {
        Informacion informacion = tap(start(MainActivity.class), Ids.info, Informacion.class);
        Spinner idioma = informacion.findViewById(Ids.idioma);
        assertEquals("Español", idioma.getSelectedItem());
        // Opening the screen with its current language shown must start nothing; only a changed
        // selection reopens the menu.
        assertNull(shadowOf(informacion).getNextStartedActivity());

        idioma.setSelection(1);
        // The selection reaches the spinner's listener through the looper, so a short idle lets it
        // save en and start the menu.
        idle(100);
        assertEquals("en", new LocaleHelper().getLanguage(informacion));
        MainActivity menu = follow(informacion, MainActivity.class);
        // The restarted menu loads its texts in the newly saved language.
        assertEquals("Daily reading", text(menu, Ids.diaria));
        assertEquals("Information", text(menu, Ids.info));
    }

    @Test
    public void privacyPolicyShowsItsText() {
        Informacion informacion = tap(start(MainActivity.class), Ids.info, Informacion.class);
        String politica = text(tap(informacion, Ids.politicas, PoliticaPrivacidad.class), Ids.politica);
        assertTrue(politica.startsWith("Política de privacidad"));
        // The policy is stored as HTML; no remaining '<' shows it was rendered rather than shown
        // raw.
        assertFalse(politica.contains("<"));
    }

    @Test
    public void privacyOptionsShowTheConsentForm() {
        Informacion informacion = tap(start(MainActivity.class), Ids.info, Informacion.class);
        informacion.findViewById(Ids.opcionesPoliticas).performClick();
        // The form must be showing right after the click, with no looper idle.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
    }

    @Test
    public void moreAppsOpenEachListingInTheStore() {
        Mas mas = tap(start(MainActivity.class), Ids.mas, Mas.class);
        int[] buttons = {Ids.tarotgratis, Ids.tarotsiono, Ids.tiradarunas, Ids.compatibilidad};
        // The last two listing ids do not follow their button ids: tiradarunas maps to runasgratis
        // and compatibilidad to compatibilidadparejas.
        String[] apps = {"tarotgratis", "tarotsiono", "runasgratis", "compatibilidadparejas"};
        for (int i = 0; i < buttons.length; i++) {
            mas.findViewById(buttons[i]).performClick();
            Intent listing = shadowOf(mas).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, listing.getAction());
            // Binding the intent to the store app's package keeps it from opening in a browser.
            assertEquals("com.android.vending", listing.getPackage());
            // Only the end of the uri is checked, so the scheme and host may be any.
            assertTrue(listing.getDataString().endsWith("details?id=org.obrovo." + apps[i]));
        }
    }
}
