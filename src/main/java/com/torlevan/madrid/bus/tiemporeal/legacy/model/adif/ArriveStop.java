package com.torlevan.madrid.bus.tiemporeal.legacy.model.adif;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopTimeInterface;

import java.util.List;

/**
 * Next Cercanías trains of one station, read by Gson from the arrivestop service.
 */
public class ArriveStop {

    private List<Train> trains;

    public List<Train> getTrains() {
        return trains;
    }

    /**
     * One train: line is the line code ("5__C3___"), time the arrival as yyyy-MM-dd'T'HH:mm:ss.
     */
    public static class Train implements StopTimeInterface {

        private String line;
        private String destination;
        private String direction;
        private String time;

        @Override
        public String getVia() {
            // Adif gives no via.
            return null;
        }

        @Override
        public String getDireccion() {
            return direction;
        }

        @Override
        public Integer getDistancia() {
            return null;
        }

        @Override
        public String getCodigoLinea() {
            return line;
        }

        @Override
        public String getDestino() {
            return destination;
        }

        @Override
        public String getTiempo() {
            return time;
        }

        @Override
        public String toString() {
            return "Train{" +
                    "line='" + line + '\'' +
                    ", destination='" + destination + '\'' +
                    ", time='" + time + '\'' +
                    '}';
        }
    }
}
