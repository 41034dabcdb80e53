/*
 * Abstract Resources subclass built by passing null to the single-argument Resources constructor.
 */
package unnamed;

import android.content.res.Resources;

public abstract class NullResources extends Resources {
    protected NullResources() {
        super(null);
    }
}
