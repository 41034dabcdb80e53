/*
 * Each get call returns the current number of one kind of child element in a WordprocessingML
 * table, and the index given at construction picks which kind. The size method is called anew on
 * every get, so the supplier follows later edits to the table. Indexes 0 to 26 each map to one
 * sizeOf…Array call. Any other index falls to the default and counts oMathPara elements. The int
 * result is boxed to Integer, because the raw Supplier returns Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl;

public final class TableCountSupplier implements Supplier {
    /**
     * Picks which array is counted. The mapping is fixed by the switch in get, so renumbering the
     * cases changes what every existing instance reports.
     */
    public final int index;
    public final CTTblImpl table;

    /**
     * Neither argument is checked, so a null table fails only when get is called.
     */
    public TableCountSupplier(CTTblImpl impl, int i) {
        this.index = i;
        this.table = impl;
    }

    @Override
    public final Object get() {
        // Holds the count for whichever case runs, whatever its name says.
        int sizeOfBookmarkStartArray;
        // The cases are not grouped by element family. For example, 0 counts customXml insertion
        // range starts, 22 counts table rows (tr) and 25 counts bookmark starts.
        switch (this.index) {
            case 0:
                sizeOfBookmarkStartArray = this.table.sizeOfCustomXmlInsRangeStartArray();
                break;
            case 1:
                sizeOfBookmarkStartArray = this.table.sizeOfCustomXmlMoveToRangeStartArray();
                break;
            case 2:
                sizeOfBookmarkStartArray = this.table.sizeOfBookmarkEndArray();
                break;
            case 3:
                sizeOfBookmarkStartArray = this.table.sizeOfCustomXmlArray();
                break;
            case 4:
                sizeOfBookmarkStartArray = this.table.sizeOfProofErrArray();
                break;
            case 5:
                sizeOfBookmarkStartArray = this.table.sizeOfCommentRangeEndArray();
                break;
            case 6:
                sizeOfBookmarkStartArray = this.table.sizeOfMoveToRangeStartArray();
                break;
            case 7:
                sizeOfBookmarkStartArray = this.table.sizeOfCustomXmlInsRangeEndArray();
                break;
            case 8:
                sizeOfBookmarkStartArray = this.table.sizeOfDelArray();
                break;
            case 9:
                sizeOfBookmarkStartArray = this.table.sizeOfCustomXmlMoveToRangeEndArray();
                break;
            case 10:
                sizeOfBookmarkStartArray = this.table.sizeOfMoveFromRangeStartArray();
                break;
            case 11:
                sizeOfBookmarkStartArray = this.table.sizeOfCommentRangeStartArray();
                break;
            case 12:
                sizeOfBookmarkStartArray = this.table.sizeOfCustomXmlMoveFromRangeStartArray();
                break;
            case 13:
                sizeOfBookmarkStartArray = this.table.sizeOfPermEndArray();
                break;
            case 14:
                sizeOfBookmarkStartArray = this.table.sizeOfPermStartArray();
                break;
            case 15:
                sizeOfBookmarkStartArray = this.table.sizeOfInsArray();
                break;
            case 16:
                sizeOfBookmarkStartArray = this.table.sizeOfMoveToArray();
                break;
            case 17:
                sizeOfBookmarkStartArray = this.table.sizeOfOMathArray();
                break;
            case 18:
                sizeOfBookmarkStartArray = this.table.sizeOfMoveToRangeEndArray();
                break;
            case 19:
                sizeOfBookmarkStartArray = this.table.sizeOfMoveFromRangeEndArray();
                break;
            case 20:
                sizeOfBookmarkStartArray = this.table.sizeOfSdtArray();
                break;
            case 21:
                sizeOfBookmarkStartArray = this.table.sizeOfCustomXmlMoveFromRangeEndArray();
                break;
            case 22:
                sizeOfBookmarkStartArray = this.table.sizeOfTrArray();
                break;
            case 23:
                sizeOfBookmarkStartArray = this.table.sizeOfCustomXmlDelRangeStartArray();
                break;
            case 24:
                sizeOfBookmarkStartArray = this.table.sizeOfCustomXmlDelRangeEndArray();
                break;
            case 25:
                sizeOfBookmarkStartArray = this.table.sizeOfBookmarkStartArray();
                break;
            case 26:
                sizeOfBookmarkStartArray = this.table.sizeOfMoveFromArray();
                break;
            default:
                // Covers index 27 and any value that is negative or above 27, so an unexpected
                // index counts oMathPara elements instead of failing.
                sizeOfBookmarkStartArray = this.table.sizeOfOMathParaArray();
                break;
        }
        return sizeOfBookmarkStartArray;
    }
}
