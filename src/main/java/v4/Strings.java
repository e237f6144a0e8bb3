/*
 * Re-exports the app's string resource ids as constants. Each of the five spreads, One to Five,
 * has a Name and a Label. The selection screen's texts are shared in pairs: OneTwo for spreads One
 * and Two, ThreeFour for Three and Four, and Five for Five alone.
 */
package v4;

import org.obrovo.tiradadecartas.R;

/**
 * String resource ids, under the names the sources use.
 */
public final class Strings {
    public static final int appName = R.string.appName;
    public static final int aviso = R.string.aviso;
    public static final int politica_privacidad = R.string.politica_privacidad;
    public static final int rewardDialogMessage = R.string.rewardDialogMessage;
    public static final int rewardDialogTitle = R.string.rewardDialogTitle;
    // The daily spread's name: the same resource as tiradaOneName.
    public static final int tiradaDiaria = R.string.tiradaOneName;
    public static final int tiradaOneName = R.string.tiradaOneName;
    /**
     * Labels hold HTML. The introduction screen shows them rendered, which TiradaTest checks with
     * Html.fromHtml.
     */
    public static final int tiradaOneLabel = R.string.tiradaOneLabel;
    public static final int tiradaTwoName = R.string.tiradaTwoName;
    public static final int tiradaTwoLabel = R.string.tiradaTwoLabel;
    public static final int tiradaThreeName = R.string.tiradaThreeName;
    public static final int tiradaThreeLabel = R.string.tiradaThreeLabel;
    public static final int tiradaFourName = R.string.tiradaFourName;
    public static final int tiradaFourLabel = R.string.tiradaFourLabel;
    public static final int tiradaFiveName = R.string.tiradaFiveName;
    public static final int tiradaFiveLabel = R.string.tiradaFiveLabel;
    /**
     * Button is the selection screen's continue text. Hint and Detail are the snackbar messages
     * shown instead of moving on: for the Four spread, TiradaTest sees Hint with four cards chosen
     * and Detail with two.
     */
    public static final int tiradaOneTwoButton = R.string.tiradaOneTwoButton;
    public static final int tiradaOneTwoDetail = R.string.tiradaOneTwoDetail;
    public static final int tiradaOneTwoHint = R.string.tiradaOneTwoHint;
    public static final int tiradaThreeFourButton = R.string.tiradaThreeFourButton;
    public static final int tiradaThreeFourDetail = R.string.tiradaThreeFourDetail;
    public static final int tiradaThreeFourHint = R.string.tiradaThreeFourHint;
    public static final int tiradaFiveButton = R.string.tiradaFiveButton;
    public static final int tiradaFiveDetail = R.string.tiradaFiveDetail;
    public static final int tiradaFiveHint = R.string.tiradaFiveHint;
}
