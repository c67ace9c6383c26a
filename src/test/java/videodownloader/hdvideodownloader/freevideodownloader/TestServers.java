package videodownloader.hdvideodownloader.freevideodownloader;

import server.Servers;
import server.StubServer;

/** Starts the stand-in servers for a test class, as the device would find the app's hosts. */
public final class TestServers {
    private TestServers() {
    }

    public static void start() throws Exception {
        Servers.installAll();
        StubServer.start();
    }
}
