package com.torlevan.madrid.bus.tiemporeal.data.rest.model;

import java.util.List;

/**
 * Answer of the search service: the stops that match, read by Gson. A model made with new has no
 * hits, which clears the suggestions.
 */
public class SearchModel {

    private List<Hit> hits;

    public List<Hit> getHits() {
        return hits;
    }

    /**
     * One matching stop: idEstacion is the full code ("4_283"), codigoEstacion the short one
     * ("283") and lineas the names of the lines that stop there.
     */
    public static class Hit {

        private String idEstacion;
        private String codigoEstacion;
        private String nombre;
        private String lineas;

        public String getIdEstacion() {
            return idEstacion;
        }

        public String getCodigoEstacion() {
            return codigoEstacion;
        }

        public String getNombre() {
            return nombre;
        }

        public String getLineas() {
            return lineas;
        }

        @Override
        public String toString() {
            return "Hit{" +
                    "idEstacion='" + idEstacion + '\'' +
                    ", codigoEstacion='" + codigoEstacion + '\'' +
                    ", nombre='" + nombre + '\'' +
                    ", lineas='" + lineas + '\'' +
                    '}';
        }
    }
}
