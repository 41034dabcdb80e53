/*
 * Single-method callback that receives an untyped item together with a Rect.
 */
package unnamed;

import android.graphics.Rect;

public interface RectCallback<T> {
    void applyBounds(Object item, Rect rect);
}
