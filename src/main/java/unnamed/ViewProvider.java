/*
 * Abstract source of views by index that also reports whether it is ready.
 */
package unnamed;

import android.view.View;

public abstract class ViewProvider {
    public abstract View getViewAt(int index);

    public abstract boolean isReady();
}
