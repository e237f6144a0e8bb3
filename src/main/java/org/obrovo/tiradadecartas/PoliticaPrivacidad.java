/*
 * Shows the privacy policy, stored as an HTML string resource, in a TextView. onCreate finds the
 * view, parses the string with Html.fromHtml and sets the result as the view's text, picking the
 * fromHtml overload by API level.
 */
package org.obrovo.tiradadecartas;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import v4.Ids;
import v4.Layouts;
import v4.Strings;

public final class PoliticaPrivacidad extends AppCompatActivity {
    private TextView policyTextView;
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_politica_privacidad);

        // A missing id fails the not-null check, and a view that is not a TextView fails the cast.
        View view = findViewById(Ids.politica);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        policyTextView = (TextView) view;
        // Assigned in both branches, so the null start is always replaced before setText.
        Spanned spanned = null;

        // The fromHtml overload with a flags argument exists only from API 24, so older devices
        // take the one-argument form below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // Para API 24 y superiores
            spanned = Html.fromHtml(this.getString(Strings.politica_privacidad), Html.FROM_HTML_MODE_LEGACY);
            TextView textView = policyTextView;
            TextView policyTextView1 = textView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("politica");
                textView = null;
                policyTextView1 = textView;
            }
            policyTextView1.setText(spanned);
        } else {
            // The one-argument form parses with the legacy behavior that FROM_HTML_MODE_LEGACY
            // selects above, so both branches render the policy the same way.
            spanned = Html.fromHtml(this.getString(Strings.politica_privacidad));
            TextView textView = policyTextView;
            TextView policyTextView2 = textView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("politica");
                textView = null;
                policyTextView2 = textView;
            }
            policyTextView2.setText(spanned);
        }
    }
}
