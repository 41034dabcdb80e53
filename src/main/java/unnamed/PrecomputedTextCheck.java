/*
 * Matches a CharSequence only when it is an android.text.PrecomputedText instance; null and every
 * other text type fail the check.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextCheck extends CharSequenceMatcher {
    @Override
    public final boolean matches(CharSequence suspect) {
        if (suspect instanceof PrecomputedText) {
            return true;
        }
        return false;
    }

    public PrecomputedTextCheck(int i) {
        super(i);
    }
}
