/*
 * Re-exports the idiomas string array resource id.
 */
package v4;

import org.obrovo.tiradadecartas.R;

/**
 * String array ids, under the names the sources use.
 */
public final class StringArrays {
    public static final int idiomas = R.array.idiomas;
}
