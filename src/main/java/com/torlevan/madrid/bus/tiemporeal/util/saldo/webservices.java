/*
 * Static helpers that POST to endpoints under a base URL and turn the text replies into result
 * strings. Both public methods go through getStringFromUrl, which returns null instead of
 * throwing, and swap a null reply for a fixed error text. generaComando also reads a two-line
 * key=value reply to pick either the next command or a status string.
 */
package com.torlevan.madrid.bus.tiemporeal.util.saldo;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class webservices {

	/**
	 * Any failure yields the error text; CR-LF pairs are stripped from the reply.
	 */
	public static String MuestraSaldo ( DefaultHttpClient httpclient, String URL){
		String result = "ERROR communicating MuestraSaldo";
		
		try {
			result = getStringFromUrl(URL + "/LAT2/MuestraSaldo", httpclient);
		} catch (Exception e) {
		}
		
		if ( result == null ) result = "ERROR communicating MuestraSaldo";
		
		return result.replace("\r\n", "").trim();
	}
	
	public static String generaComando ( String respuesta, DefaultHttpClient httpclient, String URL, String tdSalePoint ){
		String result = "ERROR communicating GeneraComando";
		String geturl = URL + "/LAT2/GeneraComando";
		
		// A non-empty respuesta is sent in place of tdSalePoint, never both.
		if (respuesta.length() > 0)
			geturl += "?respuesta="+respuesta;
		else
			geturl += "?tdSalePoint="+tdSalePoint;
		
		try {
			result = getStringFromUrl(geturl, httpclient);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if ( result == null ) {
			result = "ERROR communicating GeneraComando";
		} else {
			// A body made of the lines estado=AF and c=90AF makes er "AF" and the result "90AF"; a
			// single line estado=00 gives "SALDO 00".
			String[] temp = result.replace("\r", "").trim().split("\n");
			// la primera línea trae el estado, la segunda el siguiente comando
			String er = temp[0].split("=").length > 1 ? temp[0].split("=")[1] : "";
			
			// AF returns the text after '=' on the second line. Any other code returns a tagged
			// status string. A reply these lines can't be read from gives the error text.
			if ( er.equals("AF") && temp.length > 1 && temp[1].split("=").length > 1 ) {
				result = temp[1].split("=")[1];
			} else if ( er.equals("") || er.equals("AF") ) {
				result = "ERROR communicating GeneraComando";
			} else if ( er.equals("00") ) {
				result = "SALDO "+er;
				Log.e("NFC Server Error", "SALDO"+": "+er);
			} else {
				result = "ERROR "+er;
				Log.e("NFC Server Error", "Code"+": "+er);
			}
		}
		
		return result.replace("\r", "").trim();
	}
     
	/**
	 * Sends a POST with no body and decodes the reply as UTF-8; any exception is printed and
	 * leaves the result null.
	 */
	private static String getStringFromUrl(String url, DefaultHttpClient httpclient)
    {
        String responseString = null;

        try
        {
            HttpPost method = new HttpPost(url);
            HttpResponse response = httpclient.execute(method);
            responseString = EntityUtils.toString( response.getEntity(), "UTF-8" );
        }
        catch( Exception ex )
        {
        	ex.printStackTrace();
        }

        return responseString;
    }
}
