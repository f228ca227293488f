/*
 * Maps one Stop element of a nearest-stops reply to a stop with its codes, mode, name, optional
 * address and coordinates. The Simple XML framework fills it through the annotated fields.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.citram.neareststops;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.CoordinatesResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the parser skip child elements this class does not declare, instead of
 * failing on them.
 */
@Root(name = "Stop", strict = false)
public class NearestStop {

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

    public String getCodMode() {
        return codMode;
    }

    public void setCodMode(String codMode) {
        this.codMode = codMode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads the address field, which is null when the reply has no address element, since only
     * that element is optional here.
     */
    public String getAdress() {
        return address;
    }

    public void setAdress(String address) {
        this.address = address;
    }

    public CoordinatesResponse getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(CoordinatesResponse coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * Like every field except address, this one is required, so a Stop missing codStop,
     * shortCodStop, codMode, name or coordinates fails to parse.
     */
    @Element(name = "codStop")
	private String codStop;

	@Element(name="shortCodStop")
	private String shortCodStop;

	@Element(name="codMode")
	private String codMode;

	@Element(name="name")
	private String name;

	@Element(name="address", required = false)
	private String address;

	@Element(name="coordinates")
	private CoordinatesResponse coordinates;

	@Override
	public String toString() {
		return "NearestStop{" +
				"codStop='" + codStop + '\'' +
				", shortCodStop='" + shortCodStop + '\'' +
				", codMode='" + codMode + '\'' +
				", name='" + name + '\'' +
				", adress='" + address + '\'' +
				", coordinates=" + coordinates +
				'}';
	}
}
