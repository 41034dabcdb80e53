/*
 * An IInterface subtype that adds no members and carries the ExperimentalMarker annotation.
 */
package unnamed;

import android.os.IInterface;

@ExperimentalMarker
public interface ServiceInterface extends IInterface {
}
