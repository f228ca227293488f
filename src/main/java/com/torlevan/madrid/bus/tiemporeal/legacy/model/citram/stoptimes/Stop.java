/*
 * Holds the stop named in a stop-times reply: its code, short code and name.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.citram.stoptimes;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Every field is optional and unknown children are skipped, so a sparse or extended stop element
 * still parses, with any absent fields left null.
 */
@Root(strict = false)
public class Stop {

	public String getShortCodStop() {
		return shortCodStop;
	}

	public void setShortCodStop(String shortCodStop) {
		this.shortCodStop = shortCodStop;
	}

	public String getCodStop() {
		return codStop;
	}

	public void setCodStop(String codStop) {
		this.codStop = codStop;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Element(name = "codStop", required = false)
	String codStop;

	@Element(name = "name", required = false)
	String name;

	@Element(name = "shortCodStop", required = false)
	String shortCodStop;

}
