package server;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Starts the stand-in servers for the start area's tests. Test runs of other checkouts on this
 * machine may hold 127.0.0.1:80/443 for a while, so this waits until both ports are free (unless
 * this run's servers are up already).
 */
public final class StartHomeServers {
    private static boolean started;

    private StartHomeServers() {
    }

    public static void start() throws Exception {
        Servers.installAll();
        if (started || running()) {
            return;
        }
        for (int i = 0; i < 600 && !free(); i++) {
            Thread.sleep(500);
        }
        StubServer.start();
        started = true;
    }

    /** True when another test of this run has already started the servers. */
    static boolean running() throws Exception {
        java.lang.reflect.Field http = StubServer.class.getDeclaredField("http");
        http.setAccessible(true);
        return http.get(null) != null;
    }

    static boolean free() {
        int[] ports = {Integer.getInteger("stub.http.port", 80), Integer.getInteger("stub.https.port", 443)};
        for (int port : ports) {
            try (ServerSocket socket = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
                socket.setReuseAddress(true);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }
}
