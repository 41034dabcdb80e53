/*
 * Single-method interface that returns a location as an array of doubles.
 */
package unnamed;

public interface LocationProvider {
    double[] getLocation();
}
