/*
 * Holds a stop's code, short code and name as read from XML; every element is optional and unknown
 * children are ignored, so any field may be null.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict=false)
public class Stop {

    @Element(name = "codStop", required=false)
    String codStop;

    @Element(name = "shortCodStop", required = false)
    String shortCodStop;

    @Element(name = "name", required = false)
    String name;

    /**
     * Explicit no-argument constructor, so Simple XML can create the object before it fills the
     * fields.
     */
    public Stop() {

    }

    public String getCodStop() {
        return codStop;
    }

    public void setCodStop(String codStop) {
        this.codStop = codStop;
    }

    public String getShortCodStop() {
        return shortCodStop;
    }

    public void setShortCodStop(String shortCodStop) {
        this.shortCodStop = shortCodStop;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Missing values print inside the quotes, e.g. name='null'.
        return "Stop{" +
                "codStop='" + codStop + '\'' +
                ", shortCodStop='" + shortCodStop + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
