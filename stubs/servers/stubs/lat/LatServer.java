// Stands in for the CRTM LAT card service (ticp.crtm.es:39080, /LAT2/GeneraComando and
// /LAT2/MuestraSaldo): it hands the app the native DESFire commands that read a travel card, one per
// round trip, and works out the card's details from the card's answers.
package stubs.lat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.StandIns;
import stubs.card.CardImage;

public class LatServer {

    private static final String COOKIE = "LATSESION";

    // The reading: select the transport application, read the card number, read the title
    private static final String[] COMMANDS = {
            "5A" + little(CardImage.TRANSPORT_AID),
            "BD" + String.format("%02X", CardImage.NUMBER_FILE) + little(0) + little(8),
            "BD" + String.format("%02X", CardImage.TITLE_FILE) + little(0) + little(10),
    };

    private static final Map<Integer, String> TITLES = new HashMap<>();
    private static final String[] ZONES = {"A", "B1", "B2", "B3", "C1", "C2", "E1", "E2"};

    static {
        TITLES.put(0x01, "Abono Normal");
        TITLES.put(0x02, "Abono Joven");
        TITLES.put(0x03, "Abono Tercera Edad");
        TITLES.put(0x04, "Abono Anual");
        TITLES.put(0x10, "Abono Turístico");
    }

    private static final Map<String, Session> sessions = new HashMap<>();
    private static int lastSession;
    private static String url;

    private static class Session {
        List<String> answers = new ArrayList<>();   // data of each command's answer, hex
        StringBuilder answer = new StringBuilder(); // the answer being read, frame by frame
        String saldo;
    }

    /** Starts the service once; returns its address as the app writes it (no trailing '/'). */
    public static synchronized String start() {
        if (url != null)
            return url;
        try {
            HttpServer server = StandIns.listen("lat");
            server.createContext("/LAT2/GeneraComando", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    generaComando(exchange);
                }
            });
            server.createContext("/LAT2/MuestraSaldo", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    muestraSaldo(exchange);
                }
            });
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            return url;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * ?tdSalePoint= opens a session (cookie) and sends the first command; ?respuesta= takes the card's
     * answer (status byte first, then the data). Replies "ESTADO=AF\nCOMANDO=<next command>",
     * "ESTADO=00" when the card is read, or "ESTADO=<card status>" when the card answered an error.
     */
    private static void generaComando(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        query = query == null ? "" : query;
        if (query.startsWith("tdSalePoint=") && query.length() > "tdSalePoint=".length()) {
            String id;
            synchronized (sessions) {
                id = String.valueOf(++lastSession);
                sessions.put(id, new Session());
            }
            exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=/");
            reply(exchange, "ESTADO=AF\nCOMANDO=" + COMMANDS[0]);
            return;
        }
        String id = session(exchange);
        Session session;
        synchronized (sessions) {
            session = sessions.get(id);
        }
        if (session == null || !query.startsWith("respuesta=") || query.length() < "respuesta=".length() + 2) {
            reply(exchange, "ESTADO=SESION");
            return;
        }
        String respuesta = query.substring("respuesta=".length()).toUpperCase();
        String status = respuesta.substring(0, 2);
        if (!status.equals("00") && !status.equals("AF")) {
            synchronized (sessions) {
                sessions.remove(id);
            }
            reply(exchange, "ESTADO=" + status);
            return;
        }
        session.answer.append(respuesta.substring(2));
        if (status.equals("AF")) {
            reply(exchange, "ESTADO=AF\nCOMANDO=AF");
            return;
        }
        session.answers.add(session.answer.toString());
        session.answer.setLength(0);
        if (session.answers.size() < COMMANDS.length) {
            reply(exchange, "ESTADO=AF\nCOMANDO=" + COMMANDS[session.answers.size()]);
            return;
        }
        session.saldo = saldo(session.answers.get(1), session.answers.get(2));
        reply(exchange, "ESTADO=00");
    }

    /** The card's details of a finished session, "KEY=value" lines; the session ends. */
    private static void muestraSaldo(HttpExchange exchange) throws IOException {
        Session session;
        synchronized (sessions) {
            session = sessions.remove(session(exchange));
        }
        reply(exchange, session == null || session.saldo == null ? "ESTADO=SESION" : session.saldo);
    }

    // number: 16 BCD digits; title: type, zone, recharge and validity end dates as BCD yyyyMMdd
    private static String saldo(String number, String title) {
        int type = Integer.parseInt(title.substring(0, 2), 16);
        int zone = Integer.parseInt(title.substring(2, 4), 16);
        String name = TITLES.containsKey(type) ? TITLES.get(type) : "Título " + title.substring(0, 2);
        return "CRN=" + number
                + "\nT1N=" + name + (zone < ZONES.length ? " Zona " + ZONES[zone] : "")
                + "\nT1VCFI=" + date(title.substring(4, 12))
                + "\nT1VCFF=" + date(title.substring(12, 20));
    }

    private static String date(String yyyyMMdd) {
        return yyyyMMdd.substring(6, 8) + "/" + yyyyMMdd.substring(4, 6) + "/" + yyyyMMdd.substring(0, 4);
    }

    private static String session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null)
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=");
                if (pair.length == 2 && pair[0].equals(COOKIE))
                    return pair[1];
            }
        return null;
    }

    // A 3-byte DESFire parameter, least significant byte first, as hex
    private static String little(int value) {
        return String.format("%02X%02X%02X", value & 0xFF, value >> 8 & 0xFF, value >> 16 & 0xFF);
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
