/*
 * Maps one ShortTime stop-time entry and exposes it through StopTimeInterface, whose getters
 * mostly return the raw fields. Line code, direction, destination and time are required, so an
 * entry that lacks any of them fails to parse. via has no explicit name and is matched as the
 * element via; via and destinationStop may be absent and then stay null. Unknown children are
 * ignored.
 */
package com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopTimeInterface;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="ShortTime",strict = false)
public class StopTime implements StopTimeInterface {

    @Element(name="codLine")
    private String codLine;

    /**
     * Read as an Integer, so non-numeric text in direction makes parsing fail.
     */
    @Element(name="direction")
    private Integer direction;

    @Element(name="destination")
    private String destination;

    @Element(name="time")
    private String time;

    // No siempre llega is cuidado
    @Element(required = false)
    String via;

    public void setVia(String via) {
        this.via = via;
    }

    @Element(name="destinationStop",required = false)
    Stop destinationStop;

    public StopTime() {
    }

    public String getCodLine() {
        return codLine;
    }

    public void setCodLine(String codLine) {
        this.codLine = codLine;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Stop getDestinationStop() {
        return destinationStop;
    }

    public void setDestinationStop(Stop destinationStop) {
        this.destinationStop = destinationStop;
    }

    /**
     * via is not part of this text.
     */
    @Override
    public String toString() {
        return "StopTime{" +
                "codLine='" + codLine + '\'' +
                ", direction=" + direction +
                ", destination='" + destination + '\'' +
                ", time='" + time + '\'' +
                ", destinationStop=" + destinationStop +
                '}';
    }

    @Override
    public String getCodigoLinea() {
        return this.codLine;
    }

    /**
     * Turns the Integer into text by concatenation, so 1 gives "1" and a null direction gives
     * "null".
     */
    @Override
    public String getDireccion() {
        return this.direction + "";
    }

    @Override
    public String getDestino() {
        return this.destination;
    }

    @Override
    public String getVia() {
        return this.via;
    }

    /**
     * No distance is mapped from this data, so this always returns null.
     */
    @Override
    public Integer getDistancia() {
        return null;
    }

    @Override
    public String getTiempo() {
        return this.time;
    }
}
