/*
 * Re-exports, for each spread, the drawable ids of its card back and its selected card back.
 * TiradaTest checks two things: the shuffle screen shows Title on its buttons, and the selection
 * screen turns a card to Subtitle when it is chosen and back to Title when it is tapped again.
 */
package v4;

import org.obrovo.tiradadecartas.R;

/**
 * Per spread: the card back (Title) and the selected card back (Subtitle) drawables.
 */
public final class TiradaTitles {
    public static final int tiradaOneTitle = R.drawable.tirada_one_title;
    public static final int tiradaOneSubtitle = R.drawable.tirada_one_subtitle;
    public static final int tiradaTwoTitle = R.drawable.tirada_two_title;
    public static final int tiradaTwoSubtitle = R.drawable.tirada_two_subtitle;
    public static final int tiradaThreeTitle = R.drawable.tirada_three_title;
    public static final int tiradaThreeSubtitle = R.drawable.tirada_three_subtitle;
    public static final int tiradaFourTitle = R.drawable.tirada_four_title;
    public static final int tiradaFourSubtitle = R.drawable.tirada_four_subtitle;
    public static final int tiradaFiveTitle = R.drawable.tirada_five_title;
    public static final int tiradaFiveSubtitle = R.drawable.tirada_five_subtitle;
}
