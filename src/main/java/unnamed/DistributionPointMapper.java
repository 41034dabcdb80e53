/*
 * Maps a Bouncy Castle CRL DistributionPoint to its distribution point name; input of any other
 * type throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import org.apache.poi.poifs.crypt.dsig.services.TSPTimeStampService;
import org.bouncycastle.asn1.x509.DistributionPoint;

public final class DistributionPointMapper implements Function
{
    @Override
    public final Object apply(final Object value)
    {
        return ((DistributionPoint) value).getDistributionPoint();
    }
}
