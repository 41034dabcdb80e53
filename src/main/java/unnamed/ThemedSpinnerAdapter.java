/*
 * SpinnerAdapter that can also report and clear a drop-down view theme.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

public interface ThemedSpinnerAdapter extends SpinnerAdapter {
    void clearDropDownViewTheme();

    Resources.Theme getDropDownViewTheme();
}
