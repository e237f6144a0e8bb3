/*
 * Re-exports the app's two button text colour resource ids as constants.
 */
package v4;

import org.obrovo.tiradadecartas.R;

/**
 * Colour ids, under the names the sources use.
 */
public final class Colors {
    public static final int buttonEnabled = R.color.buttonEnabled;
    public static final int buttonDisabled = R.color.buttonDisabled;
}
