/*
 * Splits text into line segments for accessibility navigation. Both following and preceding first
 * skip a run of newlines, then scan to the matching boundary with the help of isLineStart, and
 * return a start-to-end range, or null when no segment remains in that direction.
 */
package unnamed;

public final class LineBoundaryFinder extends androidx.compose.ui.platform.AccessibilityIterators.AbstractTextSegmentIterator {
    public static LineBoundaryFinder instance;

    /**
     * True when i directly follows a non-newline character and sits on a newline or at the end of
     * the text; for "ab\ncd" this holds only at 2 and 5.
     */
    public final boolean isLineStart(int i) {
        return i > 0 && getText().charAt(i - 1) != '\n' && (i == getText().length() || getText().charAt(i) == '\n');
    }

    @Override
    public final int[] following(int i) {
        int length = getText().length();
        if (length <= 0 || i >= length) {
            return null;
        }
        if (i < 0) {
            i = 0;
        }
        // The condition reduces to the character at i being a newline, so this skips leading
        // newlines; for "ab\ncd" starting at 2 it stops at 3.
        while (i < length && getText().charAt(i) == '\n' && (getText().charAt(i) == '\n' || (i != 0 && getText().charAt(i - 1) != '\n'))) {
            i++;
        }
        if (i >= length) {
            return null;
        }
        int i2 = i + 1;
        // Scans to the first boundary after i, so following(2) on "ab\ncd" returns the range 3 to
        // 5.
        while (i2 < length && !isLineStart(i2)) {
            i2++;
        }
        return getRange(i, i2);
    }

    @Override
    public final int[] preceding(int i) {
        int length = getText().length();
        if (length <= 0 || i <= 0) {
            return null;
        }
        if (i > length) {
            i = length;
        }
        // Backs up over newlines directly before i; preceding(3) on "ab\ncd" moves i to 2.
        while (i > 0 && getText().charAt(i - 1) == '\n' && !isLineStart(i)) {
            i--;
        }
        if (i <= 0) {
            return null;
        }
        int i2 = i - 1;
        // Walks back to the first character of that line, stopping at 0 or just after a newline,
        // so preceding(3) on "ab\ncd" yields 0 to 2.
        while (i2 > 0 && (getText().charAt(i2) == '\n' || (i2 != 0 && getText().charAt(i2 - 1) != '\n'))) {
            i2--;
        }
        return getRange(i2, i);
    }
}
