/*
 * Handles menu item clicks in one of two modes, set by the constructor used. Mode 0 calls a
 * reflected Method (held in source) on a receiver (held in target). Mode 1 passes the clicked item
 * through a BaseMenuWrapper and forwards the wrapped item to another click listener. The
 * no-argument constructor leaves source and target null, so both must be assigned before the first
 * click, or the cast or invoke fails.
 */
package androidx.appcompat.view.menu;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuClickDispatcher implements MenuItem.OnMenuItemClickListener {
    /**
     * Expected handler signature: a single MenuItem parameter, matching the one-element argument
     * array passed to invoke below.
     */
    public static final Class[] PARAMETER_TYPES = {MenuItem.class};
    public final int switching_field;
    public Object source;
    public Object target;

    public MenuClickDispatcher() {
        this.switching_field = 0;
    }

    public MenuClickDispatcher(BaseMenuWrapper wrapper, MenuItem.OnMenuItemClickListener onClickListener) {
        this.switching_field = 1;
        this.source = wrapper;
        this.target = onClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.switching_field) {
            case 0:
                Object obj = this.target;
                Method method = (Method) this.source;
                try {
                    // A boolean-returning handler decides whether the click is consumed; any other
                    // return type, void included, counts as consumed and yields true.
                    if (method.getReturnType() == Boolean.TYPE) {
                        return ((Boolean) method.invoke(obj, new Object[]{menuItem})).booleanValue();
                    }
                    method.invoke(obj, new Object[]{menuItem});
                    return true;
                } catch (Exception e) {
                    // Every reflection failure, including an exception thrown inside the handler,
                    // is rethrown unchecked and leaves the click callback.
                    throw new RuntimeException(e);
                }
            default:
                // The forwarded listener receives the wrapper's view of the item, not the raw
                // platform MenuItem.
                return ((MenuItem.OnMenuItemClickListener) this.target).onMenuItemClick(((BaseMenuWrapper) this.source).getMenuItemWrapper(menuItem));
        }
    }
}
