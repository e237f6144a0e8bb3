/*
 * Re-exports view ids from the app's generated R class as int constants, keeping the resource
 * names as they are, snake_case included. The tests pass these ids to findViewById and
 * performClick to drive every screen. Each constant reads its R.id field directly, so a view
 * renamed in a layout must be renamed here too or the build fails.
 */
package v4;

import org.obrovo.tiradadecartas.R;

/**
 * View ids, under the names the sources use.
 */
public final class Ids {
    public static final int adContainer = R.id.adContainer;
    public static final int adContainerView = R.id.adContainerView;
    /**
     * ad_view_container is the frame in which MenuTest expects the banner AdView as its first
     * child.
     */
    public static final int ad_view_container = R.id.ad_view_container;
    public static final int aviso = R.id.aviso;
    /**
     * carta1 to carta12 are the card buttons on both the shuffle and the selection screens.
     */
    public static final int carta1 = R.id.carta1;
    public static final int carta2 = R.id.carta2;
    public static final int carta3 = R.id.carta3;
    public static final int carta4 = R.id.carta4;
    public static final int carta5 = R.id.carta5;
    public static final int carta6 = R.id.carta6;
    public static final int carta7 = R.id.carta7;
    public static final int carta8 = R.id.carta8;
    public static final int carta9 = R.id.carta9;
    public static final int carta10 = R.id.carta10;
    public static final int carta11 = R.id.carta11;
    public static final int carta12 = R.id.carta12;
    public static final int compatibilidad = R.id.compatibilidad;
    /**
     * Each descripcion pairs with the imagen of the same number: on the result screen the image is
     * a drawn card and the descripcion is that card's text.
     */
    public static final int descripcion1 = R.id.descripcion1;
    public static final int descripcion2 = R.id.descripcion2;
    public static final int descripcion3 = R.id.descripcion3;
    /**
     * diaria, gitano, egipcia, espanola and runica are the menu's spread buttons, matched in that
     * order to spreads One to Five.
     */
    public static final int diaria = R.id.diaria;
    public static final int egipcia = R.id.egipcia;
    public static final int espanola = R.id.espanola;
    public static final int gitano = R.id.gitano;
    public static final int idioma = R.id.idioma;
    public static final int imagen1 = R.id.imagen1;
    public static final int imagen2 = R.id.imagen2;
    public static final int imagen3 = R.id.imagen3;
    public static final int info = R.id.info;
    public static final int introduccion = R.id.introduccion;
    public static final int mas = R.id.mas;
    public static final int masinfo = R.id.masinfo;
    public static final int opcionesPoliticas = R.id.opcionesPoliticas;
    public static final int otraCarta = R.id.otraCarta;
    public static final int politica = R.id.politica;
    public static final int politicas = R.id.politicas;
    public static final int runica = R.id.runica;
    public static final int tarotgratis = R.id.tarotgratis;
    public static final int tarotsiono = R.id.tarotsiono;
    /**
     * On the selection screen, textoSeleccion either moves on to the result or, when the number of
     * chosen cards does not fit, shows a snackbar.
     */
    public static final int textoSeleccion = R.id.textoSeleccion;
    public static final int tirada = R.id.tirada;
    public static final int tiradarunas = R.id.tiradarunas;
    public static final int volver = R.id.volver;
}
