/*
 * Returns, on each get call, the current count of one kind of child element in a smart tag run of
 * a word-processing document, through the run's sizeOf accessors. The kind fixed at construction
 * picks which accessor is called, so one class serves thirty different counters.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagRunImpl;

/**
 * Supplies the size of one of the child element arrays of a smart tag run, selected by {@code kind}.
 */
public final class ElementCountSupplier implements Supplier {
    /**
     * Values 0 to 28 each select one accessor; any other value, negatives and 29 or more included,
     * selects sizeOfRArray.
     */
    public final int kind;
    /**
     * Held by reference, so each get reflects the run's arrays at the time of the call rather than
     * at construction.
     */
    public final CTSmartTagRunImpl smartTagRun;

    /**
     * Neither argument is checked: a null run is only noticed as a NullPointerException when get
     * is called.
     */
    public ElementCountSupplier(CTSmartTagRunImpl smartTagRun, int kind) {
        this.kind = kind;
        this.smartTagRun = smartTagRun;
    }

    /**
     * Each call reads the count afresh, and the int is autoboxed to an Integer because the raw
     * Supplier returns Object. Example: kind 6 calls sizeOfHyperlinkArray, so a run holding 3
     * hyperlinks yields 3.
     */
    @Override
    public final Object get() {
        int kind = this.kind;
        CTSmartTagRunImpl smartTagRun = this.smartTagRun;
        int size;
        switch (kind) {
            case 0:
                size = smartTagRun.sizeOfFldSimpleArray();
                break;
            case 1:
                size = smartTagRun.sizeOfMoveFromRangeStartArray();
                break;
            case 2:
                size = smartTagRun.sizeOfSdtArray();
                break;
            case 3:
                size = smartTagRun.sizeOfCustomXmlMoveFromRangeStartArray();
                break;
            case 4:
                size = smartTagRun.sizeOfBookmarkEndArray();
                break;
            case 5:
                size = smartTagRun.sizeOfBdoArray();
                break;
            case 6:
                size = smartTagRun.sizeOfHyperlinkArray();
                break;
            case 7:
                size = smartTagRun.sizeOfMoveToArray();
                break;
            case 8:
                size = smartTagRun.sizeOfCommentRangeEndArray();
                break;
            case 9:
                size = smartTagRun.sizeOfCustomXmlMoveToRangeStartArray();
                break;
            case 10:
                size = smartTagRun.sizeOfCommentRangeStartArray();
                break;
            case 11:
                size = smartTagRun.sizeOfCustomXmlInsRangeStartArray();
                break;
            case 12:
                size = smartTagRun.sizeOfCustomXmlMoveFromRangeEndArray();
                break;
            case 13:
                size = smartTagRun.sizeOfMoveToRangeStartArray();
                break;
            case 14:
                size = smartTagRun.sizeOfMoveFromRangeEndArray();
                break;
            case 15:
                size = smartTagRun.sizeOfProofErrArray();
                break;
            case 16:
                size = smartTagRun.sizeOfOMathParaArray();
                break;
            case 17:
                size = smartTagRun.sizeOfDirArray();
                break;
            case 18:
                size = smartTagRun.sizeOfCustomXmlDelRangeEndArray();
                break;
            case 19:
                size = smartTagRun.sizeOfPermStartArray();
                break;
            case 20:
                size = smartTagRun.sizeOfBookmarkStartArray();
                break;
            case 21:
                size = smartTagRun.sizeOfCustomXmlInsRangeEndArray();
                break;
            case 22:
                size = smartTagRun.sizeOfMoveFromArray();
                break;
            case 23:
                size = smartTagRun.sizeOfSubDocArray();
                break;
            case 24:
                size = smartTagRun.sizeOfMoveToRangeEndArray();
                break;
            case 25:
                size = smartTagRun.sizeOfOMathArray();
                break;
            case 26:
                size = smartTagRun.sizeOfCustomXmlArray();
                break;
            case 27:
                size = smartTagRun.sizeOfCustomXmlDelRangeStartArray();
                break;
            case 28:
                size = smartTagRun.sizeOfPermEndArray();
                break;
            // Catches every kind not listed above; for example, -1 and 29 both call sizeOfRArray.
            default:
                size = smartTagRun.sizeOfRArray();
                break;
        }
        return size;
    }
}
