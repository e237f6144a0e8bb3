/*
 * Re-exports the app's layout resource ids as constants. The names of six of them (barajarCartas
 * through sinAcceso) are camelCase forms of underscored resource names, so barajarCartas maps to
 * R.layout.barajar_cartas.
 */
package v4;

import org.obrovo.tiradadecartas.R;

/**
 * Layout ids, under the names the sources use.
 */
public final class Layouts {
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_mas = R.layout.activity_mas;
    public static final int activity_politica_privacidad = R.layout.activity_politica_privacidad;
    public static final int barajarCartas = R.layout.barajar_cartas;
    public static final int informacion = R.layout.informacion;
    public static final int introduccionTirada = R.layout.introduccion_tirada;
    public static final int resultadoTirada = R.layout.resultado_tirada;
    public static final int unResultado = R.layout.un_resultado;
    public static final int seleccionCartas = R.layout.seleccion_cartas;
    public static final int sinAcceso = R.layout.sin_acceso;
}
