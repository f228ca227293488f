package stubs;

import stubs.backend.BackendServer;
import stubs.citram.CitramServer;
import stubs.lat.LatServer;

/**
 * Starts the stand-in servers (CITRAM, the app's backend, the LAT card service) on free local ports
 * and points the app's settings at them. Used by the tests and by the start command.
 */
public final class StandIns {

    private StandIns() {
    }

    public static synchronized void start() {
        System.setProperty("citram.url", CitramServer.start());
        System.setProperty("api.url", BackendServer.start());
        String lat = LatServer.start();
        System.setProperty("lat.url", lat.endsWith("/") ? lat.substring(0, lat.length() - 1) : lat);
    }
}
