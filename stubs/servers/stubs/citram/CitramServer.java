/*
 * Runs one local HTTP server per process, created lazily by start, whose address is cached so
 * later calls reuse it; answer reads the SoapAction header and the namespace-aware parsed request,
 * then picks an operation. Connection keys sit in a static concurrent set shared by every request,
 * so a client must call GetPublicKey first, and any later operation must send back the
 * Aes-encrypted form of that key. Each result, fault or not, is wrapped in the same SOAP envelope.
 */
package stubs.citram;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torlevan.madrid.bus.tiemporeal.util.encryption.Aes;

import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import stubs.StandIns;
import stubs.data.TransitData;

/**
 * Stands in for CITRAM's multimodal SOAP service (http://www.citram.es:8080/WSMultimodalInformation/
 * MultimodalInformation.svc) that CitramClient calls. The SoapAction header picks the operation:
 * GetPublicKey hands out a random public key; the other operations need the connection key the app
 * makes of it with Aes, and answer from stubs/data/madrid.json. A wrong key gets a SOAP fault with
 * HTTP 500.
 */
public class CitramServer {

    static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String GEIS = "GEIS.MultimodalInfoWebService";
    static final String BASE_PATH = "/WSMultimodalInformation/";

    private static String url;
    private static final Set<String> connectionKeys = ConcurrentHashMap.newKeySet();
    private static final SecureRandom random = new SecureRandom();

    public static synchronized String start() {
        if (url == null) {
            try {
                HttpServer server = StandIns.listen("citram-stand-in");
                server.createContext(BASE_PATH + "MultimodalInformation.svc", new HttpHandler() {
                    @Override
                    public void handle(HttpExchange exchange) throws IOException {
                        answer(exchange);
                    }
                });
                server.start();
                url = "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return url;
    }

    static void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String action = exchange.getRequestHeaders().getFirst("SoapAction");
            action = action == null ? "" : action.substring(action.lastIndexOf('/') + 1);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            if (action.equals("GetPublicKey")) {
                body = publicKey();
            } else if (!connectionKeys.contains(text(request, "connectionKey"))) {
                status = 500;
                body = fault("s:Client", "Invalid connection key");
            } else if (action.equals("GetNearestStopsByGeoLocation")) {
                body = nearestStops(request);
            } else if (action.equals("GetShortStopTimes")) {
                body = stopTimes(request);
            } else if (action.equals("GetLinesInformation")) {
                body = linesInformation(request);
            } else {
                status = 500;
                body = fault("s:Client", "Unknown action " + action);
            }
        } catch (Exception e) {
            status = 500;
            body = fault("s:Server", String.valueOf(e));
        }
        byte[] bytes = envelope(body).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static String publicKey() throws Exception {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) {
            key.append(String.format("%02x", b));
        }
        connectionKeys.add(Aes.getInstance().encText(key.toString()));
        return "<PublicKeyResponse xmlns=\"" + GEIS + "\"><key>" + key + "</key></PublicKeyResponse>";
    }

    /**
     * Stops of the asked mode within precision metres of the point, nearest first.
     */
    static String nearestStops(Document request) {
        final double lat = Double.parseDouble(text(request, "latitude"));
        final double lon = Double.parseDouble(text(request, "longitude"));
        double radius = Double.parseDouble(text(request, "precision"));
        int mode = Integer.parseInt(text(request, "codMode"));
        List<TransitData.Stop> found = new ArrayList<>();
        for (TransitData.Stop stop : TransitData.get().stops) {
            if (stop.mode == mode && TransitData.distance(lat, lon, stop.lat, stop.lon) <= radius) {
                found.add(stop);
            }
        }
        Collections.sort(found, new Comparator<TransitData.Stop>() {
            @Override
            public int compare(TransitData.Stop a, TransitData.Stop b) {
                return Double.compare(TransitData.distance(lat, lon, a.lat, a.lon), TransitData.distance(lat, lon, b.lat, b.lon));
            }
        });
        StringBuilder xml = new StringBuilder("<StopsByGeoLocationResponse xmlns=\"" + GEIS + "\"><stops>");
        for (TransitData.Stop stop : found) {
            xml.append("<Stop>").append(stopInformation(stop)).append("</Stop>");
        }
        return xml.append("</stops></StopsByGeoLocationResponse>").toString();
    }

    /**
     * The stop and the next stopTimesByIti passes of every line through it, in both directions
     * (none towards the stop itself at a line's end), soonest first.
     */
    static String stopTimes(Document request) {
        TransitData data = TransitData.get();
        String code = text(request, "codStop");
        TransitData.Stop stop = data.stop(code);
        if (stop == null) {
            stop = data.stop(text(request, "codMode") + "_" + code);
        }
        StringBuilder xml = new StringBuilder("<ShortStopTimesResponse xmlns=\"" + GEIS + "\"><stopTimes>");
        if (stop != null) {
            int count = Integer.parseInt(text(request, "stopTimesByIti"));
            long now = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            List<Pass> passes = new ArrayList<>();
            for (TransitData.Line line : data.linesOf(stop.code)) {
                for (int direction = 1; direction <= 2; direction++) {
                    TransitData.Stop end = data.stop(line.stops.get(direction == 1 ? line.stops.size() - 1 : 0));
                    if (end != stop) {
                        for (Integer minutes : data.nextMinutes(line, stop.code, direction, count, now)) {
                            String time = format.format(new Date((now / 60000 + minutes) * 60000));
                            passes.add(new Pass(minutes, "<ShortTime><codLine>" + line.code + "</codLine>"
                                    + "<direction>" + direction + "</direction>"
                                    + "<destination>" + escape(end.name) + "</destination><time>" + time + "</time>"
                                    + "<destinationStop>" + shortStop(end) + "</destinationStop></ShortTime>"));
                        }
                    }
                }
            }
            Collections.sort(passes, new Comparator<Pass>() {
                @Override
                public int compare(Pass a, Pass b) {
                    return Integer.compare(a.minutes, b.minutes);
                }
            });
            xml.append("<stop>").append(shortStop(stop)).append("</stop><times>");
            for (Pass pass : passes) {
                xml.append(pass.xml);
            }
            xml.append("</times>");
        }
        return xml.append("</stopTimes></ShortStopTimesResponse>").toString();
    }

    /**
     * The asked line with one itinerary holding its stops in order; an unknown line gives no lines.
     */
    static String linesInformation(Document request) {
        TransitData data = TransitData.get();
        TransitData.Line line = data.line(text(request, "string"));
        StringBuilder xml = new StringBuilder("<LineInformationResponse xmlns=\"" + GEIS + "\"><lines>");
        if (line != null) {
            xml.append("<LineInformation><codLine>").append(line.code).append("</codLine>")
                    .append("<shortDescription>").append(escape(line.shortDescription)).append("</shortDescription>")
                    .append("<description>").append(escape(line.description)).append("</description>")
                    .append("<codMode>").append(line.mode).append("</codMode>")
                    .append("<itinerary><Itinerary><stops>");
            for (String code : line.stops) {
                xml.append("<StopInformation>").append(stopInformation(data.stop(code))).append("</StopInformation>");
            }
            xml.append("</stops></Itinerary></itinerary></LineInformation>");
        }
        return xml.append("</lines></LineInformationResponse>").toString();
    }

    static class Pass {
        final int minutes;
        final String xml;

        Pass(int minutes, String xml) {
            this.minutes = minutes;
            this.xml = xml;
        }
    }

    static String stopInformation(TransitData.Stop stop) {
        return "<codStop>" + stop.code + "</codStop><shortCodStop>" + stop.shortCode + "</shortCodStop>"
                + "<codMode>" + stop.mode + "</codMode><name>" + escape(stop.name) + "</name>"
                + "<address>" + escape(stop.address) + "</address>"
                + "<coordinates><latitude>" + stop.lat + "</latitude><longitude>" + stop.lon + "</longitude></coordinates>";
    }

    static String shortStop(TransitData.Stop stop) {
        return "<codStop>" + stop.code + "</codStop><shortCodStop>" + stop.shortCode + "</shortCodStop>"
                + "<name>" + escape(stop.name) + "</name>";
    }

    static String fault(String code, String message) {
        return "<s:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message) + "</faultstring></s:Fault>";
    }

    static String envelope(String body) {
        return "<s:Envelope xmlns:s=\"" + SOAP + "\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    /**
     * Text of the first element of that local name, whatever its prefix; null when there is none.
     */
    static String text(Document request, String name) {
        NodeList nodes = request.getElementsByTagNameNS("*", name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
