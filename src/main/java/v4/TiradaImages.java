/*
 * Re-exports, for each spread, two array resource ids whose order must match. Index i of the Image
 * array and index i of the Icon array describe the same card, so reordering one array without the
 * other pairs cards with the wrong text on the result screen.
 */
package v4;

import org.obrovo.tiradadecartas.R;

/**
 * Per spread: the typed array of its deck's card drawables (Image) and the string array of
 * the cards' HTML descriptions in the same order (Icon).
 */
public final class TiradaImages {
    public static final int tiradaOneImage = R.array.tiradaOneImage;
    public static final int tiradaOneIcon = R.array.tiradaOneIcon;
    public static final int tiradaTwoImage = R.array.tiradaTwoImage;
    public static final int tiradaTwoIcon = R.array.tiradaTwoIcon;
    public static final int tiradaThreeImage = R.array.tiradaThreeImage;
    public static final int tiradaThreeIcon = R.array.tiradaThreeIcon;
    public static final int tiradaFourImage = R.array.tiradaFourImage;
    public static final int tiradaFourIcon = R.array.tiradaFourIcon;
    public static final int tiradaFiveImage = R.array.tiradaFiveImage;
    public static final int tiradaFiveIcon = R.array.tiradaFiveIcon;
}
