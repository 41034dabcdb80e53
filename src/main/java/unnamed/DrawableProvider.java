/*
 * Lets a caller reach a drawable, query whether it is active or running, and set its bounds.
 */
package unnamed;

import android.graphics.drawable.Drawable;

interface DrawableProvider {
    Drawable getDrawable();

    boolean isActive();

    boolean isRunning();

    void setBounds(int left, int top, int right, int bottom);
}
