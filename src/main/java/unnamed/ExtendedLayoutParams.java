/*
 * Margin layout params that add span count and gravity fields, built from XML attributes, fixed
 * sizes or another params object.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
   public int spanCount;
   public int gravity;

   public ExtendedLayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
   }

   public ExtendedLayoutParams(int width, int height) {
      super(width, height);
   }

   /**
    * Copying from another instance carries gravity over, but spanCount is left at 0.
    */
   public ExtendedLayoutParams(ExtendedLayoutParams source) {
      super(source);
      this.gravity = 0;
      this.gravity = source.gravity;
   }

   public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
      this.gravity = 0;
   }
}
