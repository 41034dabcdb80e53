/*
 * Adapts a pattern string to Commons Codec's Rule.RPattern. isMatch passes the input and the
 * pattern to one of three static Rule helpers chosen by mode, and every mode other than 0 or 1
 * uses the third.
 */
package unnamed;

import org.apache.commons.codec.language.bm.Rule;

public final class RuleMatcher implements Rule.RPattern {
    public final int mode;
    public final String pattern;

    public RuleMatcher(String str, int i) {
        this.mode = i;
        this.pattern = str;
    }

    @Override
    public final boolean isMatch(CharSequence charSequence) {
        switch (this.mode) {
            case 0:
                return Rule.b(charSequence, this.pattern);
            case 1:
                return Rule.i(charSequence, this.pattern);
            default:
                return Rule.h(charSequence, this.pattern);
        }
    }
}
