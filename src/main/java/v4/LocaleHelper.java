/*
 * Saves a chosen language code in a private preferences file and builds contexts whose resources
 * load in that language.
 */
package v4;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the language chosen in Informacion and applies it to each activity's context.
 */
public final class LocaleHelper {
    private static final String PREFS = "idioma";
    private static final String KEY = "idioma";

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The saved language code, or the device's language when none is saved.
     */
    public String getLanguage(Context context) {
        // The fallback applies only while nothing is saved; once setLocale has run, the saved code
        // wins.
        return prefs(context).getString(KEY, Locale.getDefault().getLanguage());
    }

    public void setLocale(Context context, String code) {
        prefs(context).edit().putString(KEY, code).apply();
        // Also changes the default locale for the whole process. Resources already loaded keep
        // their language until a context passes through wrap.
        Locale.setDefault(new Locale(code));
    }

    /**
     * A context whose configuration uses the saved language, so resources load in it.
     */
    public Context wrap(Context context) {
        // Works on a copy, so the context's own configuration is not changed in place.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(getLanguage(context)));
        // This is a new context, and only resources loaded through it use the saved language.
        return context.createConfigurationContext(configuration);
    }
}
