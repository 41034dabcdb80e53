/*
 * Static helpers that build a DisplayCutout from safe insets, four edge bounding rectangles and
 * waterfall insets, and read back a cutout's waterfall insets; each makes one direct platform
 * call.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;

public abstract class DisplayCutoutCompat {

    @MethodAnnotation
    public static DisplayCutout createDisplayCutout(Insets insets, Rect rect, Rect rect2, Rect rect3, Rect rect4, Insets insets2) {
        return new DisplayCutout(insets, rect, rect2, rect3, rect4, insets2);
    }

    @MethodAnnotation
    public static Insets getWaterfallInsets(DisplayCutout displayCutout) {
        return displayCutout.getWaterfallInsets();
    }
}
