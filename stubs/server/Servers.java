// Stand-in: registers every area's replacement server with StubServer.
package server;

public final class Servers {
    private Servers() {
    }

    public static void installAll() {
        StickerServer.install();
        DpCaptionsServer.install();
        InstagramServer.install();
        FacebookServer.install(); // social
        TwitterServer.install(); // social
        BrowserServer.install();
        EditorServer.install();
    }
}
