/*
 * BiConsumer that replaces the element at a given index in one of the content block's element
 * lists, with the list chosen by a kind fixed at construction. The index is unboxed from an
 * Integer and the element is cast to the type its setter takes, so callers must pass the class
 * that matches the kind. Kinds 0 to 26 each name a list; 27 and any other value set the math
 * paragraph list.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtBlock;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentBlockImpl;

public final class SdtBlockArraySetter implements BiConsumer {
    public final int kind;
    public final CTSdtContentBlockImpl content;

    public SdtBlockArraySetter(CTSdtContentBlockImpl impl, int kind) {
        this.kind = kind;
        this.content = impl;
    }

    @Override
    public final void accept(Object index, Object element) {
        // Unboxing comes first, so a null index throws NullPointerException before any setter
        // runs.
        int intValue = ((Integer) index).intValue();
        int kind = this.kind;
        CTSdtContentBlockImpl cTSdtContentBlockImpl = this.content;
        switch (kind) {
            case 0:
                // Kinds 0, 14, 22 and 23 all take CTRunTrackChange, so a run-change element passes
                // the cast in each of them; only the kind decides which list it lands in.
                cTSdtContentBlockImpl.setDelArray(intValue, (CTRunTrackChange) element);
                return;
            case 1:
                cTSdtContentBlockImpl.setTblArray(intValue, (CTTbl) element);
                return;
            case 2:
                cTSdtContentBlockImpl.setPermStartArray(intValue, (CTPermStart) element);
                return;
            case 3:
                // Kinds 3, 7, 13 and 24 share CTMarkup, each for a different custom XML range end.
                cTSdtContentBlockImpl.setCustomXmlMoveToRangeEndArray(intValue, (CTMarkup) element);
                return;
            case 4:
                // Kinds 4 and 11 both take CTMoveBookmark, for the move-to and move-from range
                // starts.
                cTSdtContentBlockImpl.setMoveToRangeStartArray(intValue, (CTMoveBookmark) element);
                return;
            case 5:
                cTSdtContentBlockImpl.setProofErrArray(intValue, (CTProofErr) element);
                return;
            case 6:
                // Kinds 6, 15, 18, 19 and 20 share CTMarkupRange, covering move range ends,
                // comment range ends and starts, and bookmark ends.
                cTSdtContentBlockImpl.setMoveToRangeEndArray(intValue, (CTMarkupRange) element);
                return;
            case 7:
                cTSdtContentBlockImpl.setCustomXmlDelRangeEndArray(intValue, (CTMarkup) element);
                return;
            case 8:
                // Kind 8 sets inline math, while the default branch sets math paragraphs; the two
                // use different element types.
                cTSdtContentBlockImpl.setOMathArray(intValue, (CTOMath) element);
                return;
            case 9:
                cTSdtContentBlockImpl.setBookmarkStartArray(intValue, (CTBookmark) element);
                return;
            case 10:
                // A mismatched element here, such as a table, throws ClassCastException before the
                // setter is reached.
                cTSdtContentBlockImpl.setPArray(intValue, (CTP) element);
                return;
            case 11:
                cTSdtContentBlockImpl.setMoveFromRangeStartArray(intValue, (CTMoveBookmark) element);
                return;
            case 12:
                // Kinds 12, 16, 17 and 25 share CTTrackChange for the custom XML insert, delete,
                // move-to and move-from range starts.
                cTSdtContentBlockImpl.setCustomXmlInsRangeStartArray(intValue, (CTTrackChange) element);
                return;
            case 13:
                cTSdtContentBlockImpl.setCustomXmlInsRangeEndArray(intValue, (CTMarkup) element);
                return;
            case 14:
                cTSdtContentBlockImpl.setMoveFromArray(intValue, (CTRunTrackChange) element);
                return;
            case 15:
                cTSdtContentBlockImpl.setCommentRangeEndArray(intValue, (CTMarkupRange) element);
                return;
            case 16:
                cTSdtContentBlockImpl.setCustomXmlDelRangeStartArray(intValue, (CTTrackChange) element);
                return;
            case 17:
                cTSdtContentBlockImpl.setCustomXmlMoveToRangeStartArray(intValue, (CTTrackChange) element);
                return;
            case 18:
                cTSdtContentBlockImpl.setMoveFromRangeEndArray(intValue, (CTMarkupRange) element);
                return;
            case 19:
                cTSdtContentBlockImpl.setBookmarkEndArray(intValue, (CTMarkupRange) element);
                return;
            case 20:
                cTSdtContentBlockImpl.setCommentRangeStartArray(intValue, (CTMarkupRange) element);
                return;
            case 21:
                cTSdtContentBlockImpl.setPermEndArray(intValue, (CTPerm) element);
                return;
            case 22:
                cTSdtContentBlockImpl.setInsArray(intValue, (CTRunTrackChange) element);
                return;
            case 23:
                cTSdtContentBlockImpl.setMoveToArray(intValue, (CTRunTrackChange) element);
                return;
            case 24:
                cTSdtContentBlockImpl.setCustomXmlMoveFromRangeEndArray(intValue, (CTMarkup) element);
                return;
            case 25:
                cTSdtContentBlockImpl.setCustomXmlMoveFromRangeStartArray(intValue, (CTTrackChange) element);
                return;
            case 26:
                // Kind 26 stores nested CTSdtBlock elements inside this block content.
                cTSdtContentBlockImpl.setSdtArray(intValue, (CTSdtBlock) element);
                return;
            default:
                // Default branch: kind 27 or any value outside 0 to 26.
                cTSdtContentBlockImpl.setOMathParaArray(intValue, (CTOMathPara) element);
                return;
        }
    }
}
