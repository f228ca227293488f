package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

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
        System.setProperty("lat.url", LatServer.start());
    }

    /**
     * A server on a free port of this machine whose requests run on daemon threads, so that it
     * never keeps the JVM alive.
     */
    public static HttpServer listen(final String name) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            }
        }));
        return server;
    }
}
