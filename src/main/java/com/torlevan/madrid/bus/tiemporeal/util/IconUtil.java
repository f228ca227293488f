/*
 * Maps transport ids to drawable and colour resource ids by their leading digits. Each method
 * tests prefixes in a fixed chain and ends in a default, so an unmatched id still yields a
 * resource, while a null id throws on startsWith. getLineColor takes a full code made of mode, two
 * underscores and line. It hands metro, cercanias and metroligero codes to private helpers that
 * read the line part from fixed character offsets of 3, 4 and 6.
 */
package com.torlevan.madrid.bus.tiemporeal.util;

import com.torlevan.madrid.bus.tiemporeal.R;

public class IconUtil {

    /**
     * A "10" id matches none of the single-digit tests before its own branch, so it gets the
     * metroligero logo. Any other id, such as "7" or "11", gets the interurbano icon.
     */
    public static int getIcon(String id) {
        int result;

        if (id.startsWith("4")) {
            result = R.drawable.ic_metromadridlogo;
        } else if (id.startsWith("6")) {
            result = R.drawable.ic_bus_emt;
        } else if (id.startsWith("5")) {
            result = R.drawable.ic_logo_cercanias;
        } else if (id.startsWith("8")) {
            result = R.drawable.ic_bus_interurbano;
        } else if (id.startsWith("9")) {
            result = R.drawable.ic_bus_urbano;
        } else if (id.startsWith("10")) {
            result = R.drawable.ic_logometroligero;
        } else {
            result = R.drawable.ic_bus_interurbano;
        }

        return result;
    }

    /**
     * Uses the same prefix chain as getIcon but has no "9" branch, so ids starting with "9" get
     * the interurbano marker.
     */
    public static int getMarker(String id) {
        int result;

        if (id.startsWith("4")) {
            result = R.drawable.ic_metro_marker;
        } else if (id.startsWith("6")) {
            result = R.drawable.ic_bus_emt_marker;
        } else if (id.startsWith("5")) {
            result = R.drawable.ic_cercanias_marker;
        } else if (id.startsWith("8")) {
            result = R.drawable.ic_bus_interurbano_marker;
        } else if (id.startsWith("10")) {
            result = R.drawable.ic_metroligero_marker;
        } else {
            result = R.drawable.ic_bus_interurbano_marker;
        }

        return result;
    }

    /**
     * Example: "10__ML1" goes to getMetroLigeroColor, which reads from offset 6 and finds "1".
     * Unmatched prefixes fall back to the metroligero colour.
     */
    public static int getLineColor(String id) {
        int result;

        if (id.startsWith("4")) {
            result = getMetroColor(id);
        } else if (id.startsWith("6")) {
            result = R.color.emt;
        } else if (id.startsWith("5")) {
            result = getCercaniasColor(id);
        } else if (id.startsWith("8")) {
            result = R.color.interurbano;
        } else if (id.startsWith("10")) {
            result = getMetroLigeroColor(id);
        } else if (id.startsWith("9")) {
            result = R.color.urbano;
        } else {
            result = R.color.metroligero;
        }

        return result;
    }

    private static int getCercaniasColor(String linea) {

        int result;
        String id = "";
        // Codes of four characters or fewer leave id empty and get the general cercanias colour.
        // "10" is tested before "1", so "5__C10" picks cercanias_c_10 rather than cercanias_c_1.
        if (linea.length() > 4) {
            id = linea.substring(4);
        }

        if (id.startsWith("2")) {
            result = R.color.cercanias_c_2;
        } else if (id.startsWith("3")) {
            result = R.color.cercanias_c_3;
        } else if (id.startsWith("4")) {
            result = R.color.cercanias_c_4;
        } else if (id.startsWith("5")) {
            result = R.color.cercanias_c_5;
        } else if (id.startsWith("7")) {
            result = R.color.cercanias_c_7;
        } else if (id.startsWith("8")) {
            result = R.color.cercanias_c_8;
        } else if (id.startsWith("9")) {
            result = R.color.cercanias_c_9;
        } else if (id.startsWith("10")) {
            result = R.color.cercanias_c_10;
        } else if (id.startsWith("1")) {
            result = R.color.cercanias_c_1;
        } else {
            result = R.color.cercanias;
        }
        return result;
    }

    /**
     * Unlike getLineColor, prefixes "4" and "5" give one fixed colour each with no per-line
     * lookup; only "10" goes on to getMetroLigeroColor.
     */
    public static int getColor(String id) {
        int result;

        if (id.startsWith("4")) {
            result = R.color.metroligero;
        } else if (id.startsWith("6")) {
            result = R.color.emt;
        } else if (id.startsWith("5")) {
            result = R.color.cercanias;
        } else if (id.startsWith("8")) {
            result = R.color.interurbano;
        } else if (id.startsWith("10")) {
            result = getMetroLigeroColor(id);
        } else if (id.startsWith("9")) {
            result = R.color.urbano;
        } else {
            result = R.color.metroligero;
        }

        return result;
    }

    private static int getMetroLigeroColor(String linea) {
        int result;
        String lineNumber = "";
        // Offset 6 skips a "10__" prefix and two more characters, so "10__ML2" yields "2". Codes
        // of six characters or fewer fall back to the metroligero colour.
        if (linea.length() > 6) {
            lineNumber = linea.substring(6);
        }

        if (lineNumber.startsWith("1")) {
            result = R.color.metroligero_linea_1;
        } else if (lineNumber.startsWith("2")) {
            result = R.color.metroligero_linea_2;
        } else if (lineNumber.startsWith("3")) {
            result = R.color.metroligero_linea_3;
        } else {
            result = R.color.metroligero;
        }

        return result;
    }

    public static int getMetroColor(String linea) {
        int result;
        String lineNumber = "";

        if (linea.length() > 3) {
            lineNumber = linea.substring(3);
        }

        if (lineNumber.startsWith("2")) {
            result = R.color.metro_linea_2;
        } else if (lineNumber.startsWith("3")) {
            result = R.color.metro_linea_3;
        } else if (lineNumber.startsWith("4")) {
            result = R.color.metro_linea_4;
        } else if (lineNumber.startsWith("5")) {
            result = R.color.metro_linea_5;
        } else if (lineNumber.startsWith("6")) {
            result = R.color.metro_linea_6;
        } else if (lineNumber.startsWith("7")) {
            result = R.color.metro_linea_7;
        } else if (lineNumber.startsWith("8")) {
            result = R.color.metro_linea_8;
        } else if (lineNumber.startsWith("9")) {
            result = R.color.metro_linea_9;
        } else if (lineNumber.startsWith("10")) {
            result = R.color.metro_linea_10;
        } else if (lineNumber.startsWith("11")) {
            result = R.color.metro_linea_11;
        } else if (lineNumber.startsWith("12")) {
            result = R.color.metro_linea_12;
        } else if (lineNumber.startsWith("1")) {
            result = R.color.metro_linea_1;
        } else {
            result = R.color.metroligero;
        }

        return result;
    }
}
