/*
 * Function from an Integer index to an item of a drop-down list. Kind 0 returns the existing item
 * at that index; any other kind inserts a new item there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtDropDownListImpl;

public final class ListItemFunction implements Function {
    public final int kind;
    public final CTSdtDropDownListImpl dropDownList;

    public ListItemFunction(CTSdtDropDownListImpl cTSdtDropDownListImpl, int kind) {
        this.kind = kind;
        this.dropDownList = cTSdtDropDownListImpl;
    }

    @Override
    public final Object apply(Object index) {
        int kind = this.kind;
        CTSdtDropDownListImpl dropDownList = this.dropDownList;
        // A null index throws NullPointerException on unboxing, before either call runs.
        int intValue = ((Integer) index).intValue();
        switch (kind) {
            case 0:
                return dropDownList.getListItemArray(intValue);
            default:
                return dropDownList.insertNewListItem(intValue);
        }
    }
}
