/*
 * Joins the receive and send channel interfaces into one type over T.
 */
package unnamed;

import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.channels.SendChannel;

public interface CompositeTypedContract<T> extends ReceiveChannel<T>, SendChannel<T> {

}
