package server;

/** Starts the stand-in servers for the start area's tests. */
public final class StartHomeServers {
    private StartHomeServers() {
    }

    public static void start() throws Exception {
        Servers.installAll();
        StubServer.start();
    }
}
