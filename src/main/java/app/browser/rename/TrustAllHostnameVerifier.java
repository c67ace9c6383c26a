package app.browser.rename;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Passes every check to the default HttpsURLConnection verifier, so a host passes only if that
 * verifier accepts it.
 */
public class TrustAllHostnameVerifier implements HostnameVerifier {
    // Taken before an instance can be installed as the default, so verify() never calls itself.
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public TrustAllHostnameVerifier() {
    }

    @Override
    public boolean verify(String aStr, SSLSession aSession) {
        return DEFAULT_VERIFIER.verify(aStr, aSession);
    }
}
