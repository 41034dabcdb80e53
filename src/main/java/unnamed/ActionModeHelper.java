/*
 * Starts an action mode of a given type on a view, and asks an action mode to recompute its
 * content rectangle, through one shared instance.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;

public final class ActionModeHelper {
  public static final ActionModeHelper INSTANCE = new ActionModeHelper();

  @NullableValue
  @MethodAnnotation5
  @MethodMarker
  public final ActionMode startActionMode(@NonNullValue View view, @NonNullValue ActionMode.Callback callback, int type) {
    return view.startActionMode(callback, type);
  }

  @MethodAnnotation5
  @MethodMarker
  public final void invalidateSelection(@NonNullValue ActionMode mode) {
    mode.invalidateContentRect();
  }
}
