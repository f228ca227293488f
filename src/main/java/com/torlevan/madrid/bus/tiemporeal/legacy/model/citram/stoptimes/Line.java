/*
 * Holds one line's code and short description, read from the codLine and shortDescription
 * elements.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.citram.stoptimes;

import org.simpleframework.xml.Element;

public class Line {
	/**
	 * Both elements are required, so parsing fails when either one is missing.
	 */
	@Element(name = "codLine")
	String codLine;

	public String getCodLine() {
		return codLine;
	}

	public void setCodLine(String codLine) {
		this.codLine = codLine;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	@Element(name = "shortDescription")
	String shortDescription;
}
