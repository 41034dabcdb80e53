/*
 * Static wrappers, each marked @ApiMethod, that forward straight to the matching TextView getter
 * or setter. They cover break strategy, hyphenation frequency, and compound drawable tint list and
 * mode. Nothing is checked or converted, and the platform methods must exist at runtime.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.TextView;

public abstract class TextViewCompatApi {
    @ApiMethod
    public static int getBreakStrategy(TextView textView) {
        return textView.getBreakStrategy();
    }

    @ApiMethod
    public static ColorStateList getCompoundDrawableTintList(TextView textView) {
        return textView.getCompoundDrawableTintList();
    }

    @ApiMethod
    public static PorterDuff.Mode getCompoundDrawableTintMode(TextView textView) {
        return textView.getCompoundDrawableTintMode();
    }

    @ApiMethod
    public static int getHyphenationFrequency(TextView textView) {
        return textView.getHyphenationFrequency();
    }

    @ApiMethod
    public static void setBreakStrategy(TextView textView, int i) {
        textView.setBreakStrategy(i);
    }

    @ApiMethod
    public static void setCompoundDrawableTintList(TextView textView, ColorStateList colorStateList) {
        textView.setCompoundDrawableTintList(colorStateList);
    }

    @ApiMethod
    public static void setCompoundDrawableTintMode(TextView textView, PorterDuff.Mode mode) {
        textView.setCompoundDrawableTintMode(mode);
    }

    @ApiMethod
    public static void setHyphenationFrequency(TextView textView, int i) {
        textView.setHyphenationFrequency(i);
    }
}
