/*
 * Follows a reading screen by screen under Robolectric: the shuffle screen's card movement, the
 * selection screen's toggling and count checks, the result screen's draw and interstitial, the
 * spread introduction, the no-access screen's wait and rewarded ad, the daily date check, and the
 * fallback for an unknown spread. The stub ad and consent classes answer through posts to the main
 * looper and log under the tag Ads. Tests therefore idle the looper before checking and read those
 * logs for ads shown.
 */
package org.obrovo.tiradadecartas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.obrovo.tiradadecartas.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import v4.Colors;
import v4.Ids;
import v4.Strings;
import v4.TiradaImages;
import v4.TiradaTitles;

@RunWith(RobolectricTestRunner.class)
public class TiradaTest {
    /**
     * Returns today moved by offset days, in the dd/MM/yyyy form the daily date is stored in.
     * day(0) marks the daily reading as done today; day(-1) marks it as done yesterday.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }

    @Test
    public void shuffleShowsCardBacksMovesATappedCardAndLeads() throws InterruptedException {
        MainActivity menu = start(MainActivity.class);
        BarajarCartas barajar = tap(menu, Ids.gitano, BarajarCartas.class);
        ImageButton carta4 = barajar.findViewById(Ids.carta4);
        // gitano opens spread Two, so the shuffle cards show spread Two's card back.
        assertEquals(TiradaTitles.tiradaTwoTitle, imageRes(carta4));
        float x = carta4.getX();
        carta4.performClick();
        // The new position shows only after the looper has run.
        idle(1000);
        assertTrue(carta4.getX() < x);
        assertTrue(carta4.getY() >= 10 && carta4.getY() <= 40);

        // The right-most x is the screen width less the card's width: a card within ten pixels of
        // it still moves (the tap must not hang), and from 11 pixels short only x = 10 fits.
        int limit = barajar.getResources().getDisplayMetrics().widthPixels - carta4.getWidth();
        carta4.setX(limit - 5);
        // The tap runs on a daemon thread joined for five seconds. If picking a new x near the
        // right edge never ends, the test fails instead of hanging, and the stuck thread cannot
        // keep the JVM running.
        Thread tap = new Thread(carta4::performClick);
        tap.setDaemon(true);
        tap.start();
        tap.join(5000);
        assertFalse(tap.isAlive());
        idle(1000);
        assertTrue(carta4.getX() >= 10 && carta4.getX() <= limit);
        // Repeating the tap means one lucky result cannot pass the check.
        for (int i = 0; i < 3; i++) {
            carta4.setX(limit - 11);
            carta4.performClick();
            idle(1000);
            assertEquals(10, carta4.getX(), 0);
        }
        // Both taps come from the same shuffle screen, each consuming its own started intent in
        // turn: volver goes back to the menu and tirada on to selection.
        tap(barajar, Ids.volver, MainActivity.class);
        tap(barajar, Ids.tirada, SeleccionCartas.class);
    }

    @Test
    public void selectionTogglesCardsAndChecksTheirCount() {
        // espanola opens spread Four, whose selection screen uses the ThreeFour texts.
        BarajarCartas barajar = tap(start(MainActivity.class), Ids.espanola, BarajarCartas.class);
        SeleccionCartas seleccion = tap(barajar, Ids.tirada, SeleccionCartas.class);
        assertEquals(seleccion.getString(Strings.tiradaThreeFourButton), text(seleccion, Ids.textoSeleccion));
        // Four chosen cards get the Hint message and two get Detail. Three (carta1, carta3 and
        // carta4 at the end) move on.
        int[] cartas = {Ids.carta1, Ids.carta2, Ids.carta3, Ids.carta4};
        for (int carta : cartas) {
            seleccion.findViewById(carta).performClick();
        }
        ImageButton carta1 = seleccion.findViewById(Ids.carta1);
        assertEquals(TiradaTitles.tiradaFourSubtitle, imageRes(carta1));
        assertSnackbar(seleccion, Strings.tiradaThreeFourHint);

        // Tapping a chosen card unselects it and turns it back to the card back.
        carta1.performClick();
        seleccion.findViewById(Ids.carta2).performClick();
        assertEquals(TiradaTitles.tiradaFourTitle, imageRes(carta1));
        assertSnackbar(seleccion, Strings.tiradaThreeFourDetail);

        carta1.performClick();
        seleccion.findViewById(Ids.textoSeleccion).performClick();
        Intent resultado = shadowOf(seleccion).getNextStartedActivity();
        assertEquals(ResultadoTirada.class.getName(), resultado.getComponent().getClassName());
        // A spread opened from its own button, not the daily one, passes no unresultado extra.
        assertFalse(resultado.hasExtra("unresultado"));
    }

    /**
     * Tries to move on, then checks that no activity started and that the snackbar holds the
     * message. The short idle lets the snackbar appear.
     */
    private static void assertSnackbar(SeleccionCartas seleccion, int message) {
        seleccion.findViewById(Ids.textoSeleccion).performClick();
        idle(100);
        assertNull(shadowOf(seleccion).getNextStartedActivity());
        assertEquals(seleccion.getString(message), text(seleccion, com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void resultDrawsDistinctCardsOfTheDeckAndShowsTheStoredInterstitial() {
        MainActivity menu = start(MainActivity.class);
        menu.findViewById(Ids.egipcia).performClick();
        // egipcia chose spread Three. With the stored interstitial cleared, the first result
        // screen has none to show.
        AdsApplication.setInterstitialAd(null);
        // Built directly rather than by tapping through, so the intent carries no extras.
        Intent intent = new Intent(menu, ResultadoTirada.class);
        ResultadoTirada resultado = Robolectric.buildActivity(ResultadoTirada.class, intent).setup().get();

        // The deck's drawables in array order. Their indexes match the description array, so an
        // image's index finds its text.
        TypedArray deck = resultado.getResources().obtainTypedArray(TiradaImages.tiradaThreeImage);
        List<Integer> images = new ArrayList<>();
        for (int i = 0; i < deck.length(); i++) {
            images.add(deck.getResourceId(i, 0));
        }
        String[] descriptions = resultado.getResources().getStringArray(TiradaImages.tiradaThreeIcon);
        int[][] views = {{Ids.imagen1, Ids.descripcion1}, {Ids.imagen2, Ids.descripcion2}, {Ids.imagen3, Ids.descripcion3}};
        Set<Integer> drawn = new HashSet<>();
        for (int[] view : views) {
            // indexOf gives -1 for an image outside the deck, and a failed add means the same card
            // was drawn twice.
            int card = images.indexOf(imageRes((ImageView) resultado.findViewById(view[0])));
            assertTrue(card >= 0 && drawn.add(card));
            // The screen shows the description rendered from HTML, so the expected text goes
            // through the same fromHtml with flag 0, the legacy mode.
            assertEquals(Html.fromHtml(descriptions[card], 0).toString(), text(resultado, view[1]));
        }

        assertTrue(ShadowLog.getLogsForTag("Ads").stream().noneMatch(l -> l.msg.startsWith("interstitial")));
        // A second result screen finds an interstitial loaded in the meantime and shows it, which
        // the stub logs.
        Robolectric.buildActivity(ResultadoTirada.class, intent).setup();
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.startsWith("interstitial")));
        tap(resultado, Ids.volver, MainActivity.class);
        tap(resultado, Ids.masinfo, IntroduccionTirada.class);
    }

    @Test
    public void introductionShowsTheSpreadText() {
        // runica skips the shuffle, and carta6 alone is enough to move on.
        SeleccionCartas seleccion = tap(start(MainActivity.class), Ids.runica, SeleccionCartas.class);
        seleccion.findViewById(Ids.carta6).performClick();
        ResultadoTirada resultado = tap(seleccion, Ids.textoSeleccion, ResultadoTirada.class);
        IntroduccionTirada introduccion = tap(resultado, Ids.masinfo, IntroduccionTirada.class);
        // The introduction shows the chosen spread's Label, spread Five's here, rendered from
        // HTML.
        assertEquals(Html.fromHtml(introduccion.getString(Strings.tiradaFiveLabel), 0).toString(), text(introduccion, Ids.introduccion));
        tap(introduccion, Ids.volver, MainActivity.class);
    }

    @Test
    public void noAccessWaitsThenGrantsAnotherReadingThroughTheRewardedAd() {
        // With today's date stored, the daily button leads to the no-access screen.
        prefs().setFechaDiaria(day(0));
        SinAcceso sinAcceso = tap(start(MainActivity.class), Ids.diaria, SinAcceso.class);
        Button otraCarta = sinAcceso.findViewById(Ids.otraCarta);
        // The button starts disabled, in the disabled colour, and becomes usable within three
        // seconds of looper time.
        assertFalse(otraCarta.isEnabled());
        assertEquals(ContextCompat.getColor(sinAcceso, Colors.buttonDisabled), otraCarta.getCurrentTextColor());
        idle(3000);
        assertTrue(otraCarta.isEnabled());
        assertEquals(ContextCompat.getColor(sinAcceso, Colors.buttonEnabled), otraCarta.getCurrentTextColor());

        // Declining the dialog starts nothing, as the check at the top of the second pass shows.
        // Accepting shows the rewarded ad, whose reward opens the shuffle and clears the daily
        // date.
        for (int answer : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertNull(shadowOf(sinAcceso).getNextStartedActivity());
            otraCarta.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
            // idle(0) runs only tasks already due, such as results posted by the dialog or the ad.
            idle(0);
        }
        follow(sinAcceso, BarajarCartas.class);
        assertEquals("", prefs().getFechaDiaria());

        // A rewarded ad shows once: back on this screen, the next press offers a newly loaded one.
        prefs().setFechaDiaria(day(0));
        // The stub grants nothing when the same ad is shown twice, so reaching the shuffle here
        // needs an ad loaded after the first was used.
        otraCarta.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        follow(sinAcceso, BarajarCartas.class);
        assertEquals("", prefs().getFechaDiaria());

        // Without a loaded ad, access is given at once.
        prefs().setFechaDiaria(day(0));
        // With no loaded ad, the press leads on at once, with no dialog to answer.
        SinAcceso.setRewardedAd(sinAcceso, null);
        otraCarta.performClick();
        follow(sinAcceso, BarajarCartas.class);
        assertEquals("", prefs().getFechaDiaria());
    }

    @Test
    public void isNewDayComparesTheStoredDateWithToday() {
        // Each test starts with no stored date, which counts as a new day.
        assertTrue(prefs().isNewDay());
        prefs().setFechaDiaria(day(0));
        assertFalse(prefs().isNewDay());
        prefs().setFechaDiaria(day(-1));
        assertTrue(prefs().isNewDay());
    }

    @Test
    public void unknownSpreadSendsBackToTheMenu() {
        MainActivity menu = start(MainActivity.class);
        // Given a spread name it does not know, applyTirada finishes the activity and starts the
        // menu again.
        TiradaPreferences.Companion.applyTirada("?", menu, menu);
        assertTrue(menu.isFinishing());
        follow(menu, MainActivity.class);
    }
}
