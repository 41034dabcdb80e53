/*
 * Joins ActivityHost and Resettable into one interface, adding no members of its own.
 */
package unnamed;

import android.app.Activity;

public interface ActivityBinder<A extends Activity, M> extends ActivityHost<A>, Resettable<M> {
}
