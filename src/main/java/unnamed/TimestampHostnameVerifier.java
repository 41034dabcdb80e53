package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import org.apache.poi.poifs.crypt.dsig.services.TimeStampSimpleHttpClient;

/**
 * Hostname check for timestamp connections.
 */
public final class TimestampHostnameVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String str, SSLSession sSLSession) {
        // The result is whatever TimeStampSimpleHttpClient.b returns for this host and session.
        return TimeStampSimpleHttpClient.b(str, sSLSession);
    }
}
