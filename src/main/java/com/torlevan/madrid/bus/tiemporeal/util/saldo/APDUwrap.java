package com.torlevan.madrid.bus.tiemporeal.util.saldo;

/**
* Clase para formatear comandos APDU
*
*/
public class APDUwrap {

	// APDU especial min
	private final static byte CLA    			= (byte)0x90;	// Class byte
	private final static byte P1    			= (byte)0x00;	// P1 byte
	private final static byte P2    			= (byte)0x00;	// P2 byte
	private final static byte LE				= (byte)0x00;	// LE must be 0, last field of the command APDU

	public APDUwrap() {}

	/**
	 * Builds CLA, command byte, P1, P2, then length plus data plus LE if there is data. Example:
	 * {5A,01,02,03} gives 90 5A 00 00 03 01 02 03 00. An empty array throws.
	 */
	public static byte[] buildAPDU(byte[] nativecommand) {
		byte[] command;
		
		if (nativecommand.length > 1 ) {	//con datos
			command = new byte[5 + (nativecommand.length -1) + 1];
			command[0] = CLA;
			command[1] = nativecommand[0];
			command[2] = P1;
			command[3] = P2;
			command[4] = (byte)(nativecommand.length - 1);
			System.arraycopy(nativecommand, 1, command, 5, nativecommand.length -1);
			command[nativecommand.length -1 + 5] = LE;
		} else {	//sin datos
			command = new byte[5];
			command[0] = CLA;
			command[1] = nativecommand[0];
			command[2] = P1;
			command[3] = P2;
			command[4] = LE;
		}
		return command;
	}
	
	/**
	 * Puts the last byte first, then all but the last two bytes. Example: {01,02,91,00} gives
	 * {00,01,02}. Needs at least two bytes.
	 */
	public static byte[] parseResponse(byte[] response) {
		//la respuesta lleva el estado en los 2 bytes finales
		byte[] resp = new byte[response.length - 1];
		resp[0] = response[response.length -1];
		System.arraycopy(response, 0, resp, 1, response.length -2);
		
		return resp;
	}
}
