/*
 * Stores two strings, the daily date and the selected spread, in the private preferences file
 * named tirada; isNewDay compares that date with today at day precision. The static fields hold
 * the display settings of the current spread. TiradaConfigurator.applyTirada matches a spread name
 * against localized strings, and one apply method then writes all of these settings at once; other
 * code reads them through the static getters or Companion. The statics live for the whole process
 * and stay zero or false until a spread is applied.
 */
package org.obrovo.tiradadecartas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.text.StringsKt;

import v4.Strings;
import v4.TiradaImages;
import v4.TiradaTitles;

public final class TiradaPreferences {
    /**
     * Name of the preferences file; every instance, from any context, opens the same file, so a
     * clear made in one screen is seen by all readers.
     */
    private final String nombreTirada;
    private final String tiradaSeleccionadaKey;
    private final String fechaKey;
    private final SharedPreferences prefs;
    /**
     * Static, so every instance and caller sees one shared configuration; these fields are written
     * only through the setters, which the apply methods call.
     */
    private static int iconRes;
    private static boolean limitEnabled;
    private static int imageRes;
    private static int detailRes;
    private static int hintRes;
    private static int titleRes;
    private static int subtitleRes;
    /**
     * The apply methods set this to 1 or 3.
     */
    private static int spanCount;
    private static int labelRes;
    private static int buttonRes;
    /**
     * Created together with the class; callers reach the configurator through it.
     */
    public static final TiradaConfigurator Companion = new TiradaConfigurator(null);

    public static final int getIconRes() {
        return iconRes;
    }

    public static final int getImageRes() {
        return imageRes;
    }

    public static final int getDetailRes() {
        return detailRes;
    }

    public static final int getHintRes() {
        return hintRes;
    }

    public static final int getTitleRes() {
        return titleRes;
    }

    public static final int getSubtitleRes() {
        return subtitleRes;
    }

    public static final int getSpanCount() {
        return spanCount;
    }

    public static final int getLabelRes() {
        return labelRes;
    }

    public static final int getButtonRes() {
        return buttonRes;
    }

    public static final void setIconRes(int i) {
        iconRes = i;
    }

    public static final void setLimitEnabled(boolean z) {
        limitEnabled = z;
    }

    public static final void setImageRes(int i) {
        imageRes = i;
    }

    public static final void setDetailRes(int i) {
        detailRes = i;
    }

    public static final void setHintRes(int i) {
        hintRes = i;
    }

    public static final void setTitleRes(int i) {
        titleRes = i;
    }

    public static final void setSubtitleRes(int i) {
        subtitleRes = i;
    }

    public static final void setSpanCount(int i) {
        spanCount = i;
    }

    public static final void setLabelRes(int i) {
        labelRes = i;
    }

    public static final void setButtonRes(int i) {
        buttonRes = i;
    }

    /**
     * Returns true when the stored date is null, blank, or earlier than today.
     * Formatting and then parsing today drops the time of day, so both sides compare at midnight.
     * A date saved earlier today compares equal and gives false, one saved the day before gives
     * true, and a saved date later than today also gives false.
     */
    public final boolean isNewDay() {
        try {
            String lastDate = getFechaDiaria();
            // getString returns its empty default when the key is missing, so a cleared or
            // never-saved date lands here and counts as a new day.
            if (lastDate == null || StringsKt.isBlank(lastDate)) {
                return true;
            }
            // Uses the default locale; a stored string that does not match dd/MM/yyyy makes parse
            // throw ParseException.
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            Calendar calendar = Calendar.getInstance();
            Date hoyDate = formato.parse(formato.format(calendar.getTime()));
            calendar.setTime(formato.parse(lastDate));
            Date lastSavedDate = calendar.getTime();
            return hoyDate.after(lastSavedDate);
        } catch (Throwable thrown) {
            // ParseException is checked; rethrow lets it leave isNewDay unchanged, even though
            // isNewDay declares no throws.
            throw rethrow(thrown);
        }
    }

    public final String getFechaDiaria() {
        // Returns the empty string when no date is stored.
        return prefs.getString(fechaKey, "");
    }

    public final String getTiradaSeleccionada() {
        return prefs.getString(tiradaSeleccionadaKey, "");
    }

    public final void setFechaDiaria(String fechaTirada) {
        Intrinsics.checkNotNullParameter(fechaTirada, "fechaTirada");
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getFechaDiaria called right after sees the new value.
        prefs.edit().putString(fechaKey, fechaTirada).apply();
    }

    public final void setTiradaSeleccionada(String tirada) {
        Intrinsics.checkNotNullParameter(tirada, "tirada");
        prefs.edit().putString(tiradaSeleccionadaKey, tirada).apply();
    }

    public final void clearFechaDiaria() {
        // Removing the key, rather than writing an empty string, still makes getFechaDiaria return
        // empty and isNewDay return true.
        prefs.edit().remove(fechaKey).apply();
    }

    /**
     * The keys and file name are fixed for each instance; context is used only to open the
     * preferences.
     */
    public TiradaPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "Context");
        this.nombreTirada = "tirada";
        this.tiradaSeleccionadaKey = "tiradaseleccionada";
        this.fechaKey = "fechadiaria";
        // MODE_PRIVATE keeps the file readable only by this app.
        this.prefs = context.getSharedPreferences(nombreTirada, Context.MODE_PRIVATE);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives instance access to the static settings and chooses a spread; the apply methods write
     * through the instance held in Companion.
     */
    public static final class TiradaConfigurator {
        public TiradaConfigurator(DefaultConstructorMarker marker) {
            this();
        }

        private TiradaConfigurator() {
        }

        /**
         * activity is finished only on the fallback branch; context is used both to fetch the
         * names and to start MainActivity.
         */
        public final void applyTirada(String nombreTirada, Context context, Activity activity) {
            Intrinsics.checkNotNullParameter(context, "Context");
            Intrinsics.checkNotNullParameter(activity, "Activity");
            // Names are compared with the strings in the context's current language, so a name
            // saved under another language matches none and falls to the else branch. A null name
            // also matches none, because Intrinsics.areEqual treats null as equal only to null.
            if (Intrinsics.areEqual(nombreTirada, context.getString(Strings.tiradaOneName))) {
                applyTiradaOne();
            } else if (Intrinsics.areEqual(nombreTirada, context.getString(Strings.tiradaFourName))) {
                applyTiradaFour();
            } else if (Intrinsics.areEqual(nombreTirada, context.getString(Strings.tiradaTwoName))) {
                applyTiradaTwo();
            } else if (Intrinsics.areEqual(nombreTirada, context.getString(Strings.tiradaThreeName))) {
                applyTiradaThree();
            } else if (Intrinsics.areEqual(nombreTirada, context.getString(Strings.tiradaFiveName))) {
                applyTiradaFive();
            } else {
                // Unknown spread: go back to MainActivity on a fresh task.
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TASK works only together with NEW_TASK; the two empty the task so
                // MainActivity becomes its root, and finish also ends the calling activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                activity.finish();
            }
        }

        /**
         * These getters and setters forward to the static fields, so reading through Companion or
         * through TiradaPreferences gives the same value.
         */
        public final int getIconRes() {
            return TiradaPreferences.getIconRes();
        }

        public final int getImageRes() {
            return TiradaPreferences.getImageRes();
        }

        public final int getDetailRes() {
            return TiradaPreferences.getDetailRes();
        }

        public final int getHintRes() {
            return TiradaPreferences.getHintRes();
        }

        public final int getTitleRes() {
            return TiradaPreferences.getTitleRes();
        }

        public final int getSubtitleRes() {
            return TiradaPreferences.getSubtitleRes();
        }

        public final int getSpanCount() {
            return TiradaPreferences.getSpanCount();
        }

        public final int getLabelRes() {
            return TiradaPreferences.getLabelRes();
        }

        public final int getButtonRes() {
            return TiradaPreferences.getButtonRes();
        }

        public final void setIconRes(int i) {
            TiradaPreferences.setIconRes(i);
        }

        public final void setLimitEnabled(boolean z) {
            TiradaPreferences.setLimitEnabled(z);
        }

        public final void setImageRes(int i) {
            TiradaPreferences.setImageRes(i);
        }

        public final void setDetailRes(int i) {
            TiradaPreferences.setDetailRes(i);
        }

        public final void setHintRes(int i) {
            TiradaPreferences.setHintRes(i);
        }

        public final void setTitleRes(int i) {
            TiradaPreferences.setTitleRes(i);
        }

        public final void setSubtitleRes(int i) {
            TiradaPreferences.setSubtitleRes(i);
        }

        public final void setSpanCount(int i) {
            TiradaPreferences.setSpanCount(i);
        }

        public final void setLabelRes(int i) {
            TiradaPreferences.setLabelRes(i);
        }

        public final void setButtonRes(int i) {
            TiradaPreferences.setButtonRes(i);
        }

        /**
         * Every apply method writes all ten settings, so nothing from a previously applied spread
         * survives.
         */
        public final void applyTiradaOne() {
            TiradaPreferences.Companion.setLimitEnabled(true);
            TiradaPreferences.Companion.setTitleRes(TiradaTitles.tiradaOneTitle);
            TiradaPreferences.Companion.setSubtitleRes(TiradaTitles.tiradaOneSubtitle);
            TiradaPreferences.Companion.setImageRes(TiradaImages.tiradaOneImage);
            TiradaPreferences.Companion.setIconRes(TiradaImages.tiradaOneIcon);
            TiradaPreferences.Companion.setLabelRes(Strings.tiradaOneLabel);
            TiradaPreferences.Companion.setSpanCount(1);
            // Two reuses this button, detail and hint text, and the span count of 1.
            TiradaPreferences.Companion.setButtonRes(Strings.tiradaOneTwoButton);
            TiradaPreferences.Companion.setDetailRes(Strings.tiradaOneTwoDetail);
            TiradaPreferences.Companion.setHintRes(Strings.tiradaOneTwoHint);
        }

        public final void applyTiradaTwo() {
            // Only One enables the limit; every other spread turns it off, so switching away from
            // One clears it.
            TiradaPreferences.Companion.setLimitEnabled(false);
            TiradaPreferences.Companion.setTitleRes(TiradaTitles.tiradaTwoTitle);
            TiradaPreferences.Companion.setSubtitleRes(TiradaTitles.tiradaTwoSubtitle);
            TiradaPreferences.Companion.setImageRes(TiradaImages.tiradaTwoImage);
            TiradaPreferences.Companion.setIconRes(TiradaImages.tiradaTwoIcon);
            TiradaPreferences.Companion.setLabelRes(Strings.tiradaTwoLabel);
            TiradaPreferences.Companion.setSpanCount(1);
            TiradaPreferences.Companion.setButtonRes(Strings.tiradaOneTwoButton);
            TiradaPreferences.Companion.setDetailRes(Strings.tiradaOneTwoDetail);
            TiradaPreferences.Companion.setHintRes(Strings.tiradaOneTwoHint);
        }

        public final void applyTiradaThree() {
            TiradaPreferences.Companion.setLimitEnabled(false);
            TiradaPreferences.Companion.setTitleRes(TiradaTitles.tiradaThreeTitle);
            TiradaPreferences.Companion.setSubtitleRes(TiradaTitles.tiradaThreeSubtitle);
            TiradaPreferences.Companion.setImageRes(TiradaImages.tiradaThreeImage);
            TiradaPreferences.Companion.setIconRes(TiradaImages.tiradaThreeIcon);
            TiradaPreferences.Companion.setLabelRes(Strings.tiradaThreeLabel);
            // Three and Four both set 3 here and share the button, detail and hint texts; they
            // differ only in title, subtitle, image, icon and label.
            TiradaPreferences.Companion.setSpanCount(3);
            TiradaPreferences.Companion.setButtonRes(Strings.tiradaThreeFourButton);
            TiradaPreferences.Companion.setDetailRes(Strings.tiradaThreeFourDetail);
            TiradaPreferences.Companion.setHintRes(Strings.tiradaThreeFourHint);
        }

        public final void applyTiradaFour() {
            TiradaPreferences.Companion.setLimitEnabled(false);
            TiradaPreferences.Companion.setTitleRes(TiradaTitles.tiradaFourTitle);
            TiradaPreferences.Companion.setSubtitleRes(TiradaTitles.tiradaFourSubtitle);
            TiradaPreferences.Companion.setImageRes(TiradaImages.tiradaFourImage);
            TiradaPreferences.Companion.setIconRes(TiradaImages.tiradaFourIcon);
            TiradaPreferences.Companion.setLabelRes(Strings.tiradaFourLabel);
            TiradaPreferences.Companion.setSpanCount(3);
            TiradaPreferences.Companion.setButtonRes(Strings.tiradaThreeFourButton);
            TiradaPreferences.Companion.setDetailRes(Strings.tiradaThreeFourDetail);
            TiradaPreferences.Companion.setHintRes(Strings.tiradaThreeFourHint);
        }

        public final void applyTiradaFive() {
            TiradaPreferences.Companion.setLimitEnabled(false);
            TiradaPreferences.Companion.setTitleRes(TiradaTitles.tiradaFiveTitle);
            TiradaPreferences.Companion.setSubtitleRes(TiradaTitles.tiradaFiveSubtitle);
            TiradaPreferences.Companion.setImageRes(TiradaImages.tiradaFiveImage);
            TiradaPreferences.Companion.setIconRes(TiradaImages.tiradaFiveIcon);
            TiradaPreferences.Companion.setLabelRes(Strings.tiradaFiveLabel);
            // Five uses 1, like One and Two, but has its own button, detail and hint texts.
            TiradaPreferences.Companion.setSpanCount(1);
            TiradaPreferences.Companion.setButtonRes(Strings.tiradaFiveButton);
            TiradaPreferences.Companion.setDetailRes(Strings.tiradaFiveDetail);
            TiradaPreferences.Companion.setHintRes(Strings.tiradaFiveHint);
        }
    }
}
