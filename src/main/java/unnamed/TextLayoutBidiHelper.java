/*
 * Computes the horizontal caret position for an offset in an Android text Layout, with extra
 * handling when the offset sits on a line boundary in bidirectional text. The constructor splits
 * the text into paragraphs at each newline. getBidiHorizontalPosition finds the offset's paragraph
 * and builds a java.text.Bidi for it once, caching it per paragraph. It then derives a Bidi for
 * the line, orders the line's runs visually and picks either a line edge or a neighbouring run
 * boundary. Every other case goes to getHorizontalPosition, which clamps the offset to its line
 * end and asks the layout for the primary or secondary position.
 */
package unnamed;

import android.text.Layout;
import android.text.TextUtils;

import androidx.compose.ui.text.android.LayoutCompat_androidKt;

import java.text.Bidi;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextLayoutBidiHelper {
    /**
     * Scratch array shared across paragraphs. It may be null, and a new one is made only when a
     * paragraph is longer than the current array.
     */
    public char[] charBuffer;
    /**
     * bidiComputed[i] marks bidiRuns[i] as final. A null in bidiRuns can mean either not yet
     * computed or no bidi needed, so this flag tells the two apart.
     */
    public final boolean[] bidiComputed;
    public final ArrayList bidiRuns;
    public final Layout layout;
    /**
     * Ascending exclusive paragraph ends, each including its newline, with the last equal to the
     * text length. "ab\ncd" gives [3, 5], "ab\n" gives [3], and empty text gives [0], so there is
     * always at least one entry.
     */
    public final ArrayList paragraphEnds;

    public TextLayoutBidiHelper(Layout layout) {
        this.layout = layout;
        ArrayList arrayList = new ArrayList();
        int end = 0;
        // Collect the end offset of every paragraph
        do {
            end = StringsKt.indexOf(this.layout.getText(), '\n', end, false);
            if (end < 0) {
                end = this.layout.getText().length();
            } else {
                end++;
            }
            arrayList.add(Integer.valueOf(end));
        } while (end < this.layout.getText().length());
        this.paragraphEnds = arrayList;
        ArrayList arrayList2 = new ArrayList(this.paragraphEnds.size());
        int size = this.paragraphEnds.size();
        int index = 0;
        while (index < size) {
            // One null slot per paragraph, so later code can call set(paragraph, ...) without
            // growing the list.
            arrayList2.add(null);
            index++;
        }
        this.bidiRuns = arrayList2;
        this.bidiComputed = new boolean[this.paragraphEnds.size()];
        this.paragraphEnds.size();
    }

    public final float getHorizontalPosition(int offset, boolean primary) {
        Layout layout2 = this.layout;
        int lineEnd = layout2.getLineEnd(layout2.getLineForOffset(offset));
        // An offset past its line's end is pulled back to that end before the layout is queried.
        if (offset > lineEnd) {
            offset = lineEnd;
        }
        if (primary) {
            return layout2.getPrimaryHorizontal(offset);
        }
        return layout2.getSecondaryHorizontal(offset);
    }

    /**
     * Walks back from end while the preceding character is a space, a newline or one of the other
     * whitespace code points in the condition (8199 is not skipped), stopping at start. For the
     * line "ab  " with start 0 and end 4 it returns 2.
     */
    public final int skipTrailingWhitespace(int end, int start) {
        while (end > start) {
            char charAt = this.layout.getText().charAt(end - 1);
            if (charAt != ' ' && charAt != '\n' && charAt != 5760 && ((Intrinsics.compare(charAt, 8192) < 0 || Intrinsics.compare(charAt, 8202) > 0 || charAt == 8199) && charAt != 8287 && charAt != 12288)) {
                return end;
            }
            end--;
        }
        return end;
    }

    public final float getBidiHorizontalPosition(int offset, boolean primary, boolean upstream) {
        boolean rtl;
        int paragraph;
        Bidi paragraphBidi;
        // Only an upstream lookup can need bidi handling, and only when the offset lies on a line
        // boundary.
        if (!upstream) {
            return getHorizontalPosition(offset, primary);
        }
        Layout layout2 = this.layout;
        int line = LayoutCompat_androidKt.getLineForOffset(layout2, offset, upstream);
        int lineStart = layout2.getLineStart(line);
        int lineEnd = layout2.getLineEnd(line);
        if (offset == lineStart || offset == lineEnd) {
            // The very start and end of the text have no neighbouring line to disambiguate, so the
            // plain position is used.
            if (offset == 0 || offset == layout2.getText().length()) {
                return getHorizontalPosition(offset, primary);
            }
            Integer boxedOffset = Integer.valueOf(offset);
            ArrayList arrayList = this.paragraphEnds;
            // Maps the offset to a paragraph index. With ends [3, 5], offset 4 is not found and
            // its insertion point 1 gives paragraph 1. Offset 3 is found at 0, which first gives
            // 1; the check below then moves it back to 0, because an offset equal to a paragraph
            // end belongs to the paragraph it closes.
            int searchIndex = CollectionsKt.binarySearch(arrayList, boxedOffset, 0, arrayList.size());
            if (searchIndex < 0) {
                paragraph = -(searchIndex + 1);
            } else {
                paragraph = searchIndex + 1;
            }
            if (upstream && paragraph > 0 && offset == ((Number) arrayList.get(paragraph - 1)).intValue()) {
                paragraph--;
            }
            // Uses the direction of the paragraph's first line; -1 is Layout.DIR_RIGHT_TO_LEFT.
            int direction = layout2.getParagraphDirection(layout2.getLineForOffset(paragraph == 0 ? 0 : ((Number) arrayList.get(paragraph - 1)).intValue()));
            if (direction == -1) {
                rtl = true;
            } else {
                rtl = false;
            }
            int trimmedEnd = skipTrailingWhitespace(lineEnd, lineStart);
            // Line bounds are made relative to the paragraph start, because the paragraph Bidi
            // counts from 0. The end is trimmed of trailing whitespace first.
            int lineStartInParagraph = lineStart - (paragraph == 0 ? 0 : ((Number) arrayList.get(paragraph - 1)).intValue());
            int lineEndInParagraph = trimmedEnd - (paragraph == 0 ? 0 : ((Number) arrayList.get(paragraph - 1)).intValue());
            boolean[] computed = this.bidiComputed;
            Bidi lineBidi = null;
            if (computed[paragraph]) {
                paragraphBidi = (Bidi) this.bidiRuns.get(paragraph);
            } else {
                int paragraphStart = paragraph == 0 ? 0 : ((Number) arrayList.get(paragraph - 1)).intValue();
                int paragraphEnd = ((Number) arrayList.get(paragraph)).intValue();
                int length = paragraphEnd - paragraphStart;
                char[] chars = this.charBuffer;
                if (chars == null || chars.length < length) {
                    chars = new char[length];
                }
                TextUtils.getChars(layout2.getText(), paragraphStart, paragraphEnd, chars, 0);
                // No Bidi is cached when the paragraph needs none or has a single run, so such
                // lines take the simple edge logic below.
                if (Bidi.requiresBidi(chars, 0, length)) {
                    int flags;
                    if (layout2.getParagraphDirection(layout2.getLineForOffset(paragraph == 0 ? 0 : ((Number) arrayList.get(paragraph - 1)).intValue())) == -1) {
                        // 1 is Bidi.DIRECTION_RIGHT_TO_LEFT and 0 is Bidi.DIRECTION_LEFT_TO_RIGHT,
                        // matching the paragraph's layout direction.
                        flags = 1;
                    } else {
                        flags = 0;
                    }
                    paragraphBidi = new Bidi(chars, 0, null, 0, length, flags);
                    if (paragraphBidi.getRunCount() == 1) {
                        paragraphBidi = null;
                    }
                } else {
                    paragraphBidi = null;
                }
                this.bidiRuns.set(paragraph, paragraphBidi);
                computed[paragraph] = true;
                // A buffer that a Bidi was built from is not kept for reuse
                if (paragraphBidi != null) {
                    if (chars == this.charBuffer) {
                        chars = null;
                    } else {
                        chars = this.charBuffer;
                    }
                }
                this.charBuffer = chars;
            }
            if (paragraphBidi != null) {
                lineBidi = paragraphBidi.createLineBidi(lineStartInParagraph, lineEndInParagraph);
            }
            // A line with several runs: each run is shifted back to text offsets by adding
            // lineStart, and marked RTL when its level is odd.
            if (!(lineBidi == null || lineBidi.getRunCount() == 1)) {
                int runCount = lineBidi.getRunCount();
                BidiRun[] runs = new BidiRun[runCount];
                for (int index = 0; index < runCount; index++) {
                    int runStart = lineBidi.getRunStart(index);
                    int runLimit = lineBidi.getRunLimit(index);
                    boolean runRtl = true;
                    if (lineBidi.getRunLevel(index) % 2 != 1) {
                        runRtl = false;
                    }
                    runs[index] = new BidiRun(runStart + lineStart, runLimit + lineStart, runRtl);
                }
                int levelCount = lineBidi.getRunCount();
                byte[] levels = new byte[levelCount];
                for (int index = 0; index < levelCount; index++) {
                    levels[index] = (byte) lineBidi.getRunLevel(index);
                }
                // Sorts runs into left-to-right display order according to their levels.
                Bidi.reorderVisually(levels, 0, runs, 0, runCount);
                // At line start, the run beginning at the offset is found in display order.
                // Depending on primary and the run's direction, the result is a line edge if that
                // run is outermost, or else the start of the visually adjacent run.
                if (offset == lineStart) {
                    int runIndex = 0;
                    while (true) {
                        if (runIndex >= runCount) {
                            runIndex = -1;
                            break;
                        }
                        if (runs[runIndex].start == offset) {
                            break;
                        }
                        runIndex++;
                    }
                    BidiRun bidiRun = runs[runIndex];
                    if (primary || rtl == bidiRun.isRtl) {
                        rtl = !rtl;
                    }
                    if (runIndex == 0 && rtl) {
                        return layout2.getLineLeft(line);
                    }
                    if (runIndex == runCount - 1 && !rtl) {
                        return layout2.getLineRight(line);
                    }
                    if (rtl) {
                        return layout2.getPrimaryHorizontal(runs[runIndex - 1].start);
                    }
                    return layout2.getPrimaryHorizontal(runs[runIndex + 1].start);
                }
                // Trailing whitespace is not part of the line Bidi, so an offset beyond the
                // trimmed end is moved back until it matches a run end.
                if (offset > trimmedEnd) {
                    offset = skipTrailingWhitespace(offset, lineStart);
                }
                int runIndex = 0;
                while (true) {
                    if (runIndex >= runCount) {
                        runIndex = -1;
                        break;
                    }
                    if (runs[runIndex].end == offset) {
                        break;
                    }
                    runIndex++;
                }
                BidiRun bidiRun2 = runs[runIndex];
                if (!primary && rtl != bidiRun2.isRtl) {
                    rtl = !rtl;
                }
                if (runIndex == 0 && rtl) {
                    return layout2.getLineLeft(line);
                }
                if (runIndex == runCount - 1 && !rtl) {
                    return layout2.getLineRight(line);
                }
                if (rtl) {
                    return layout2.getPrimaryHorizontal(runs[runIndex - 1].end);
                }
                return layout2.getPrimaryHorizontal(runs[runIndex + 1].end);
            }
            // No multi-run line Bidi exists here, so the direction of the line's first character
            // decides the flip. Line start then maps to the left edge when rtl ends up true, and
            // line end maps to it when rtl ends up false.
            boolean isRtlCharAt = layout2.isRtlCharAt(lineStart);
            if (primary || rtl == isRtlCharAt) {
                rtl = !rtl;
            }
            if (offset == lineStart ? rtl : !rtl) {
                return layout2.getLineLeft(line);
            }
            return layout2.getLineRight(line);
        }
        return getHorizontalPosition(offset, primary);
    }
}
