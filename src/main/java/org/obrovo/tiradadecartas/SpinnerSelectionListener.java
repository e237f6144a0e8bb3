/*
 * Handles choices in the language spinner on the information screen. The chosen position is looked
 * up in a list of language codes that runs parallel to the shown names. Only a code that differs
 * from the language captured when the listener was built has any effect. For such a code it sets
 * the new locale, recreates Informacion and starts the given MainActivity intent with new-task and
 * clear-top flags.
 */
package org.obrovo.tiradadecartas;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Objects;

import v4.LocaleHelper;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final Context context;
    final String currentLanguage;
    final Informacion informacion;
    final Intent intent;
    final List list;

    SpinnerSelectionListener(List list, String currentLanguage, Context context, Informacion informacion, Intent intent) {
        this.list = list;
        this.currentLanguage = currentLanguage;
        this.context = context;
        this.informacion = informacion;
        this.intent = intent;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // Position indexes the code list, which has the same order as the names in the adapter.
        String code = (String) this.list.get(position);
        // Objects.equals also copes with a null code or null current language, so matching the
        // current language, including at the initial selection, does nothing.
        if (!Objects.equals(code, this.currentLanguage)) {
            new LocaleHelper().setLocale(this.context, code);
            this.informacion.recreate();
            // addFlags ORs into the intent's existing flags, so a repeated change leaves the same
            // flags on the shared intent.
            this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.informacion.startActivity(this.intent);
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView adapterView) {
    }
}
