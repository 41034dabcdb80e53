/*
 * Adapts a text-box content element's indexed setters to the two-argument BiConsumer shape, so one
 * class can replace the element at a given index in any of its 29 child lists. The constructor
 * fixes the target content and a kind number. Each accept call then reads the kind, unboxes the
 * first argument as the index and casts the second argument to the child type the chosen setter
 * takes. Both fields are final, so one instance always targets the same list of the same content
 * object.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAltChunk;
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTxbxContentImpl;

/**
 * Raw BiConsumer: the compiler checks no argument types, so a mismatch shows up only as a
 * ClassCastException inside accept.
 */
public final class ArraySetter implements BiConsumer {
    /**
     * Selects the setter: 0 through 27 each map to one list, and every other value, negative ones
     * included, falls to the permission-end setter.
     */
    public final int kind;
    /**
     * The element whose child lists accept modifies in place.
     */
    public final CTTxbxContentImpl content;

    public ArraySetter(CTTxbxContentImpl content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = this.kind;
        CTTxbxContentImpl altChunks = this.content;
        // The index must be a non-null Integer; null fails with a NullPointerException on
        // unboxing, and any other type fails with a ClassCastException. Range checks on the index
        // are left to the setter.
        int intValue = (Integer) obj;
        // Each case casts the value to the one type its setter takes. For example, kind 16 with
        // index 2 replaces the third paragraph with a CTP, while the same CTP passed under kind 0
        // fails the CTTbl cast before anything is written.
        switch (i) {
            case 0:
                altChunks.setTblArray(intValue, (CTTbl) obj2);
                return;
            case 1:
                altChunks.setCustomXmlInsRangeEndArray(intValue, (CTMarkup) obj2);
                return;
            case 2:
                altChunks.setPermStartArray(intValue, (CTPermStart) obj2);
                return;
            case 3:
                altChunks.setOMathParaArray(intValue, (CTOMathPara) obj2);
                return;
            case 4:
                altChunks.setCustomXmlMoveFromRangeEndArray(intValue, (CTMarkup) obj2);
                return;
            case 5:
                altChunks.setMoveToArray(intValue, (CTRunTrackChange) obj2);
                return;
            case 6:
                altChunks.setSdtArray(intValue, (CTSdtBlock) obj2);
                return;
            case 7:
                altChunks.setMoveToRangeStartArray(intValue, (CTMoveBookmark) obj2);
                return;
            case 8:
                altChunks.setInsArray(intValue, (CTRunTrackChange) obj2);
                return;
            case 9:
                altChunks.setMoveFromArray(intValue, (CTRunTrackChange) obj2);
                return;
            case 10:
                altChunks.setCustomXmlDelRangeStartArray(intValue, (CTTrackChange) obj2);
                return;
            case 11:
                altChunks.setBookmarkEndArray(intValue, (CTMarkupRange) obj2);
                return;
            case 12:
                altChunks.setOMathArray(intValue, (CTOMath) obj2);
                return;
            case 13:
                altChunks.setDelArray(intValue, (CTRunTrackChange) obj2);
                return;
            case 14:
                altChunks.setProofErrArray(intValue, (CTProofErr) obj2);
                return;
            case 15:
                altChunks.setBookmarkStartArray(intValue, (CTBookmark) obj2);
                return;
            case 16:
                altChunks.setPArray(intValue, (CTP) obj2);
                return;
            case 17:
                altChunks.setMoveFromRangeEndArray(intValue, (CTMarkupRange) obj2);
                return;
            case 18:
                altChunks.setCustomXmlMoveToRangeStartArray(intValue, (CTTrackChange) obj2);
                return;
            case 19:
                altChunks.setCustomXmlMoveToRangeEndArray(intValue, (CTMarkup) obj2);
                return;
            case 20:
                altChunks.setMoveFromRangeStartArray(intValue, (CTMoveBookmark) obj2);
                return;
            case 21:
                altChunks.setCommentRangeEndArray(intValue, (CTMarkupRange) obj2);
                return;
            case 22:
                altChunks.setCustomXmlInsRangeStartArray(intValue, (CTTrackChange) obj2);
                return;
            case 23:
                altChunks.setCustomXmlDelRangeEndArray(intValue, (CTMarkup) obj2);
                return;
            case 24:
                altChunks.setMoveToRangeEndArray(intValue, (CTMarkupRange) obj2);
                return;
            case 25:
                altChunks.setAltChunkArray(intValue, (CTAltChunk) obj2);
                return;
            case 26:
                altChunks.setCustomXmlMoveFromRangeStartArray(intValue, (CTTrackChange) obj2);
                return;
            case 27:
                altChunks.setCommentRangeStartArray(intValue, (CTMarkupRange) obj2);
                return;
            // Catch-all: kind 28 and any out-of-range kind end up here. An out-of-range kind is
            // therefore not rejected; it targets the permission-end list as long as the value is a
            // CTPerm.
            default:
                altChunks.setPermEndArray(intValue, (CTPerm) obj2);
                return;
        }
    }
}
