package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Hostname check for timestamp connections.
 */
public final class TimestampHostnameVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String str, SSLSession sSLSession) {
        // Every host and session passes, as in TimeStampSimpleHttpClient's reckless connection.
        return true;
    }
}
