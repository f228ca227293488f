/*
 * Unit checks for the card-read helpers: APDUwrap framing, Toolbox hex conversion and
 * webservices.generaComando. The last runs against a local com.sun HttpServer that hands out
 * queued replies in order and records each raw query, so both the parsed results and the requests
 * sent can be asserted.
 */
package com.torlevan.madrid.bus.tiemporeal.util.saldo;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules the card read rests on: how a LAT command is wrapped for the card and the card's answer
 * unwrapped for the LAT, hex conversion, and the status lines of a GeneraComando reply.
 */
@RunWith(RobolectricTestRunner.class)
public class SaldoRulesTest {

    @Test
    public void apduWrapping() {
        // The first input byte goes second in the output, then two zero bytes, then the count of
        // the remaining bytes, those bytes, and a closing zero. With one input byte the count is 0
        // and no data follows.
        assertArrayEquals(bytes(0x90, 0x5A, 0, 0, 3, 0x50, 0x54, 0x54, 0),
                APDUwrap.buildAPDU(bytes(0x5A, 0x50, 0x54, 0x54)));
        assertArrayEquals(bytes(0x90, 0xAF, 0, 0, 0), APDUwrap.buildAPDU(bytes(0xAF)));
        // the card's status (91 xx) goes to the front, 91 is dropped
        assertArrayEquals(bytes(0xAF, 0x01, 0x02), APDUwrap.parseResponse(bytes(0x01, 0x02, 0x91, 0xAF)));
    }

    @Test
    public void hexConversion() {
        // Parsing accepts either letter case, an odd-length string gives null, and output is
        // always upper case.
        assertArrayEquals(bytes(0x5A, 0x0A, 0xFF, 0x00), Toolbox.hexaToByte("5a0AfF00"));
        assertNull(Toolbox.hexaToByte("5A0"));
        assertEquals("A50F80", Toolbox.bytetoHexa(bytes(0xA5, 0x0F, 0x80)));
    }

    @Test
    public void generaComandoStatusLines() throws Exception {
        final List<String> queries = new ArrayList<>();
        // Replies in order: AF with a next command, 00, 9D with a bare \n line end, an HTML page,
        // and AF without a COMANDO line.
        final LinkedList<String> replies = new LinkedList<>(Arrays.asList(
                "ESTADO=AF\r\nCOMANDO=BD01000000080000\r\n", "ESTADO=00\r\n", "ESTADO=9D\n",
                "<html><body>Error</body></html>", "ESTADO=AF\n"));
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/LAT2/GeneraComando", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = replies.remove().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            DefaultHttpClient client = new DefaultHttpClient();
            // AF returns the COMANDO value, 00 becomes "SALDO 00", and any other status becomes
            // "ERROR " followed by that status.
            assertEquals("BD01000000080000", webservices.generaComando("", client, url, "0100"));
            assertEquals("SALDO 00", webservices.generaComando("00AB", client, url, "0100"));
            assertEquals("ERROR 9D", webservices.generaComando("9D", client, url, "0100"));
            // a reply without the status or the next command is an error, not an exception
            assertEquals("ERROR communicating GeneraComando", webservices.generaComando("", client, url, "0100"));
            assertEquals("ERROR communicating GeneraComando", webservices.generaComando("", client, url, "0100"));
            // An empty answer sends tdSalePoint and a non-empty one sends respuesta, as the
            // recorded queries show.
            assertEquals(Arrays.asList("tdSalePoint=0100", "respuesta=00AB", "respuesta=9D", "tdSalePoint=0100",
                    "tdSalePoint=0100"), queries);
        } finally {
            // Stops at once, without waiting for exchanges still open.
            server.stop(0);
        }
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) values[i];
        return b;
    }
}
