// Stand-in for Firebase Performance's URL connection wrapper (a monitoring service, not rebuilt here):
// it measures nothing and hands the connection back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
