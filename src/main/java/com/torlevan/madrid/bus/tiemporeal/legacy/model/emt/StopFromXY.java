/*
 * Gson data model for a response that looks up stops by coordinates: a latitude and longitude pair
 * plus a list of nested Stop records, each with its own position, postal address, id, name and pmv
 * string. @SerializedName ties each field to its JSON key, and @Expose only matters when the Gson
 * instance is built to require it. The nested Line type holds a separate set of string fields for
 * direction, headers, start and stop times, frequencies and day type; StopFromXY itself has no
 * field of that type.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.emt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StopFromXY {
    @SerializedName("latitude")
    @Expose
    public Double latitude;
    @SerializedName("longitude")
    @Expose
    public Double longitude;

    @SerializedName("stop")
    @Expose
    public List<Stop> stop = null;

    public static class  Stop{
        @SerializedName("latitude")
        @Expose
        public Double latitude;
        @SerializedName("longitude")
        @Expose
        public Double longitude;
        @SerializedName("postalAddress")
        @Expose
        public String postalAddress;
        @SerializedName("stopId")
        @Expose
        public String stopId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("pmv")
        @Expose
        public String pmv;


    }

    public static class Line {
        @SerializedName("direction")
        @Expose
        public String direction;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("line")
        @Expose
        public String line;
        @SerializedName("headerA")
        @Expose
        public String headerA;
        @SerializedName("headerB")
        @Expose
        public String headerB;
        @SerializedName("startTime")
        @Expose
        public String  startTime;
        @SerializedName("stopTime")
        @Expose
        public String stopTime;
        @SerializedName("minimumFrequency")
        @Expose
        public String minimumFrequency;
        @SerializedName("maximumFrequency")
        @Expose
        public String maximumFrequency;
        @SerializedName("dayType")
        @Expose
        public  String dayType;
        /**
         * Read from the capitalised "TipoDia" key, kept apart from the dayType field above.
         */
        @SerializedName("TipoDia")
        @Expose
        public String tipoDia;

    }



}
