package com.torlevan.madrid.bus.tiemporeal.util.saldo;

// Clase helper que recibe las respuestas usadas en la lectura del saldo y recarga

public class Desfire {

	/**
	 * Public fields with no accessors; error starts false and estado at 0.
	 */
	public boolean error = false;
	public int estado = 0;
	public String apduResp;
	public String result;
	
	/**
	 * Creates a new instance of DESfire
	 */
	public Desfire() {
	}
}
