package videodownloader.hdvideodownloader.freevideodownloader.game;

import d.d.a.b;

/**
 * Receives the client once the service connects, and a call without arguments when it drops.
 */
public interface ServiceConnectionCallback {
    void onServiceConnected(b client);
    void onServiceDisconnected();
}
