/*
 * Supplies, as a boxed Integer, how many times one child element occurs in a table row's
 * properties. The element is picked by the selector fixed at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTrPrBaseImpl;

public final class TableRowSizeGetter implements Supplier {
    public final int selector;
    public final CTTrPrBaseImpl rowProps;

    public TableRowSizeGetter(CTTrPrBaseImpl trPrBaseImpl, int selector) {
        this.selector = selector;
        this.rowProps = trPrBaseImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Receives the count from whichever branch runs, not only the jc count.
        int sizeOfJcArray;
        // Selectors 0 to 10 map in order to cantSplit, trHeight, divId, cnfStyle, gridBefore,
        // wAfter, hidden, wBefore, gridAfter, jc and tblCellSpacing. Any other value, negative
        // ones included, counts tblHeader.
        switch (this.selector) {
            case 0:
                sizeOfJcArray = this.rowProps.sizeOfCantSplitArray();
                break;
            case 1:
                sizeOfJcArray = this.rowProps.sizeOfTrHeightArray();
                break;
            case 2:
                sizeOfJcArray = this.rowProps.sizeOfDivIdArray();
                break;
            case 3:
                sizeOfJcArray = this.rowProps.sizeOfCnfStyleArray();
                break;
            case 4:
                sizeOfJcArray = this.rowProps.sizeOfGridBeforeArray();
                break;
            case 5:
                sizeOfJcArray = this.rowProps.sizeOfWAfterArray();
                break;
            case 6:
                sizeOfJcArray = this.rowProps.sizeOfHiddenArray();
                break;
            case 7:
                sizeOfJcArray = this.rowProps.sizeOfWBeforeArray();
                break;
            case 8:
                sizeOfJcArray = this.rowProps.sizeOfGridAfterArray();
                break;
            case 9:
                sizeOfJcArray = this.rowProps.sizeOfJcArray();
                break;
            case 10:
                sizeOfJcArray = this.rowProps.sizeOfTblCellSpacingArray();
                break;
            default:
                sizeOfJcArray = this.rowProps.sizeOfTblHeaderArray();
                break;
        }
        // A count of 0 means the element does not occur in the row properties.
        return Integer.valueOf(sizeOfJcArray);
    }
}
