package videodownloader.hdvideodownloader.freevideodownloader;

import java.net.BindException;

import retrofit2.Retrofit;
import server.Servers;
import server.StubServer;

/** Starts the stand-in servers for a test class, as the device would find the app's hosts. */
public final class TestServers {
    private TestServers() {
    }

    public static void start() throws Exception {
        // Retrofit picks its platform once, from the VM name: on the device (Dalvik) it hands
        // answers to the main thread, as the app's callbacks expect.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        Servers.installAll();
        try {
            StubServer.start();
        } catch (BindException alreadyRunning) {
            // each Robolectric sandbox loads StubServer anew; the first one's server is serving
        }
    }
}
