/*
 * Static helpers for byte and text work: XOR over byte ranges, hex and digit checks, hex/byte
 * conversion, per-byte parity, table-based character mapping, nibble-to-character expansion, range
 * comparison and one-place rotation. Nothing mutable is shared; hexaToByte and both bytetoHexa
 * overloads rely on the private nibble helpers htobyte and bytetoh. Only ajustaParidad changes its
 * argument; the others return new arrays or strings.
 */
package com.torlevan.madrid.bus.tiemporeal.util.saldo;

import java.util.Arrays;

/**
 * Conjunto de utilidades para formatear datos, comprobar validez de hexadecimal, etc.
 */
public class Toolbox {
	
	public Toolbox() {}

	/**
	 * Lookup of 256 entries indexed by a character code from 0x00 to 0xFF.
	 */
	private final static byte[] ASCIItoEBCDIC = {
		0x00, 0x01, 0x02, 0x03, 0x37, 0x2D, 0x2E, 0x2F,		// 00
        0x16, 0x05, 0x15, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F,		// 08
        0x10, 0x11, 0x12, 0x13, 0x3C, 0x3D, 0x32, 0x26,		// 10
        0x18, 0x19, 0x3F, 0x27, 0x22, 0x1D, 0x35, 0x1F,		// 18
        0x40, 0x5A, 0x7F, 0x7B, 0x5B, 0x6C, 0x50, 0x7D,		// 20
        0x4D, 0x5D, 0x5C, 0x4E, 0x6B, 0x60, 0x4B, 0x61,		// 28
        (byte) 0xF0, (byte) 0xF1, (byte) 0xF2, (byte) 0xF3, (byte) 0xF4, (byte) 0xF5, (byte) 0xF6, (byte) 0xF7,		// 30
        (byte) 0xF8, (byte) 0xF9, 0x7A, 0x5E, 0x4C, 0x7E, 0x6E, 0x6F,		// 38
        0x7C, (byte) 0xC1, (byte) 0xC2, (byte) 0xC3, (byte) 0xC4, (byte) 0xC5, (byte) 0xC6, (byte) 0xC7,		// 40
        (byte) 0xC8, (byte) 0xC9, (byte) 0xD1, (byte) 0xD2, (byte) 0xD3, (byte) 0xD4, (byte) 0xD5, (byte) 0xD6,		// 48
        (byte) 0xD7, (byte) 0xD8, (byte) 0xD9, (byte) 0xE2, (byte) 0xE3, (byte) 0xE4, (byte) 0xE5, (byte) 0xE6,		// 50
        (byte) 0xE7, (byte) 0xE8, (byte) 0xE9, (byte) 0xAD, (byte) 0xE0, (byte) 0xBD, 0x5F, 0x6D,		// 58
        0x79, (byte) 0x81, (byte) 0x82, (byte) 0x83, (byte) 0x84, (byte) 0x85, (byte) 0x86, (byte) 0x87,		// 60
        (byte) 0x88, (byte) 0x89, (byte) 0x91, (byte) 0x92, (byte) 0x93, (byte) 0x94, (byte) 0x95, (byte) 0x96,		// 68
        (byte) 0x97, (byte) 0x98, (byte) 0x99, (byte) 0xA2, (byte) 0xA3, (byte) 0xA4, (byte) 0xA5, (byte) 0xA6,		// 70
        (byte) 0xA7, (byte) 0xA8, (byte) 0xA9, (byte) 0xC0, 0x4F, (byte) 0xD0, (byte) 0xA1, 0x07,		// 78
        0x43, 0x20, 0x21, 0x1C, 0x23, (byte) 0xEB, 0x24, (byte) 0x9B, 		// 80
        0x71, 0x28, 0x38, 0x49, (byte) 0x90, (byte) 0xBA, (byte) 0xEC, (byte) 0xDF,		// 88
        0x45, 0x29, 0x2A, (byte) 0x9D, 0x72, 0x2B, (byte) 0x8A, (byte) 0x9A,		// 90
        0x67, 0x56, 0x64, 0x4A, 0x53, 0x68, 0x59, 0x46,		// 98
        (byte) 0xEA, (byte) 0xDA, 0x2C, (byte) 0xDE, (byte) 0x8B, 0x55, 0x41, (byte) 0xFE,		// A0
        0x58, 0x51, 0x52, 0x48, 0x69, (byte) 0xDB, (byte) 0x8E, (byte) 0x8D,		// A8
        0x73, 0x74, 0x75, (byte) 0xFA, 0x15, (byte) 0xB0, (byte) 0xB1, (byte) 0xB3,		// B0
        (byte) 0xB4, (byte) 0xB5, 0x6A, (byte) 0xB7, (byte) 0xB8, (byte) 0xB9, (byte) 0xCC, (byte) 0xBC,		// B8
        (byte) 0xAB, 0x3E, 0x3B, 0x0A, (byte) 0xBF, (byte) 0x8F, 0x3A, 0x14,		// C0
        (byte) 0xA0, 0x17, (byte) 0xCB, (byte) 0xCA, 0x1A, 0x1B, (byte) 0x9C, 0x04,		// C8
        0x34, (byte) 0xEF, 0x1E, 0x06, 0x08, 0x09, 0x77, 0x70,		// D0
        (byte) 0xBE, (byte) 0xBB, (byte) 0xAC, 0x54, 0x63, 0x65, 0x66, 0x62,		// D8
        0x30, 0x42, 0x47, 0x57, (byte) 0xEE, 0x33, (byte) 0xB6, (byte) 0xE1,		// E0
        (byte) 0xCD, (byte) 0xED, 0x36, 0x44, (byte) 0xCE, (byte) 0xCF, 0x31, (byte) 0xAA,		// E8
        (byte) 0xFC, (byte) 0x9E, (byte) 0xAE, (byte) 0x8C, (byte) 0xDD, (byte) 0xDC, 0x39, (byte) 0xFB,		// F0
        (byte) 0x80, (byte) 0xAF, (byte) 0xFD, 0x78, 0x76, (byte) 0xB2, (byte) 0x9F, (byte) 0xFF,		// F8
    };

	/**
	 * Both sources need lin2 bytes past their start offsets; in1={1,2,3}, in1_ini=1,
	 * in2={0xFF,0xFF}, in2_ini=0, lin2=2 gives {0xFD,0xFC}.
	 */
	public static byte[] xorBuffers(byte[] in1, int in1_ini, byte[] in2, int in2_ini, int lin2) {
		byte[] ret = new byte[lin2];

		for(int x=0, y=in1_ini, z=in2_ini; x<ret.length; x++, y++, z++) {
			ret[x] = (byte)(in1[y] ^ in2[z]);
		}
		
		return ret;
	}

	/**
	 * Result length is in.length - in_ini, so in_ini equal to the length yields an empty array.
	 */
	public static byte[] xorWithByte(byte[] in, int in_ini, byte xor) {
		byte[] out = new byte[in.length - in_ini];
		for(int x=in_ini; x < in.length; x++) {
			out[x - in_ini] = (byte)(in[x] ^ xor);
		}
		return out;
	}

	/**
	 * An empty string passes because the loop never runs; upper-casing first lets a-f pass.
	 */
	public static boolean validaHexa(String text) {
		boolean ret=true;
		char car;
		text = text.toUpperCase();
		for(int x=0; x<text.length(); x++) {
			car = text.charAt(x);
			if(!((car >='0' && car <='9') || (car >='A' && car <='F'))) {
				ret = false;
				break;
			}
		}
		return ret;
	}
	
	public static boolean validaDecimal(String text) {
		boolean ret=true;
		char car;
		for(int x=0; x<text.length(); x++) {
			car = text.charAt(x);
			if(!(car >='0' && car <='9')) {
				ret = false;
				break;
			}
		}
		return ret;
	}

	/**
	 * Odd length returns null; "1A2b" gives {0x1A, 0x2B}, the even-position digit shifted into the
	 * high nibble and the next ORed in.
	 */
	public static byte[] hexaToByte(String hexa) {
		byte[] res = new byte[hexa.length() / 2];
		byte[] hex = hexa.getBytes();
		
		if (hexa.length() % 2 != 0) return null;
		
		for(int x=0; x < res.length; x++) {
			res[x] = (byte)(htobyte(hex[2 * x]) << 4);
			res[x] |= htobyte(hex[2 * x + 1]);
		}
		return res;
	}
	
	/**
	 * The digits appear twice, upper then lower case, so modulo 16 maps both cases alike: 'b' sits
	 * at index 27, giving 11.
	 */
	private static byte htobyte(byte h) {
		String hexa = "0123456789ABCDEF0123456789abcdef";
		return (byte)(hexa.indexOf(h) % 16);
	}
	
	private static char bytetoh(byte h) {
		String hexa = "0123456789ABCDEF";
		return hexa.charAt(h);
	}
	
	/**
	 * Masking after the shift drops the sign extension of a negative byte: (byte)0xA5 >> 4 is
	 * negative, & 0x0F leaves 0xA, so the result is "A5".
	 */
	public static String bytetoHexa(byte b) {
		StringBuffer res = new StringBuffer();
		res.append(bytetoh((byte)((b >> 4) & 0x0F)));
		res.append(bytetoh((byte)(b & 0x0F)));
		return res.toString();
	}
	
	public static String bytetoHexa(byte b[]) {
		StringBuffer res = new StringBuffer();
		for(int x=0; x<b.length; x++) {
			res.append(bytetoh((byte)((b[x] >> 4) & 0x0F)));
			res.append(bytetoh((byte)(b[x] & 0x0F)));
		}
		return res.toString();
	}

	/**
	 * Changes the array in place so each byte has an odd count of set bits, choosing bit 0. p
	 * toggles once per set bit among the top seven; for 0x03 one is set, so bit 0 is cleared and
	 * 0x02 results.
	 */
	public static void ajustaParidad(byte[] c) {
		for(int x=0; x<c.length; x++) {
			byte p = 0;
			byte b = c[x];
			for(int n=0; n<7; n++) {
				p = (byte) (b & 0x80 ^ p);
				b <<= 1;
			}
			if(p==0)
				c[x] |= (byte)0x01;
			else
				c[x] &= (byte)0xFE;
		}
	}
	
	
	/**
	 * Each character code is the table index directly, so codes above 0xFF fall outside the table
	 * and throw.
	 */
	public static byte[] asciiToEbcdic(String s) {
		byte[] ascii = new byte[s.length()];
		for(int x=0; x<s.length(); x++) {
			ascii[x] = ASCIItoEBCDIC[s.charAt(x)];
		}
		return ascii;
	}
	
	/**
	 * Emits one dectbl character per nibble, so dectbl needs 16 characters; y counts characters
	 * and advances twice per byte. in={0x1A}, lout=1, dectbl="0123456789012345" gives "1"; lout
	 * above twice in.length makes substring throw.
	 */
	public static String decimaliza(byte[] in, int lout, String dectbl) {
		StringBuffer out = new StringBuffer();
		int x=0, y=0;
		for(; y<lout && x<in.length; y++, x++) {
			out.append(dectbl.charAt((in[x] >> 4) & 0x0F));
			y++;
			out.append(dectbl.charAt(in[x] & 0x0F));
		}
		return out.toString().substring(0,lout);
	}
	
	/**
	 * True when arrayA taken whole equals the length bytes of arrayB from offsetB.
	 */
	public static boolean arrayCompare(byte[] arrayA, int offsetA, byte[] arrayB, int offsetB, int length){

		return Arrays.equals(arrayA, Arrays.copyOfRange(arrayB, offsetB, offsetB + length));
	}
	
	/**
	 * {1,2,3} becomes {2,3,1}: every element moves one place towards index 0 and the first wraps
	 * to the end.
	 */
	public static byte[] rotateLeft(byte[] c) {
		byte[] c1 = new byte[c.length];
		c1[(byte)(c.length -1)] = c[0];
		for(byte i=1; i < c1.length; i++) {
			c1[(byte)(i -1)] = c[i];
		}
		return c1;
	}
	
	/**
	 * {1,2,3} becomes {3,1,2}, the mirror of rotateLeft.
	 */
	public static byte[] rotateRight(byte[] c) {
		byte[] c1 = new byte[c.length];
		c1[0] = c[(byte)(c.length - 1)];
		for(byte i=1; i < c1.length; i++) {
			c1[i] = c[(byte)(i -1)];
		}
		return c1;
	}
	
}
