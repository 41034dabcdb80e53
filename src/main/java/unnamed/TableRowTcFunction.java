/*
 * Maps an Integer index to a cell of the stored row: kind 0 reads the existing cell there, any
 * other kind inserts a new cell there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableRowImpl;

public final class TableRowTcFunction implements Function {

    public final int kind;

    public final CTTableRowImpl row;

    public TableRowTcFunction(CTTableRowImpl impl, int kind) {
        this.kind = kind;
        this.row = impl;
    }

    @Override
    public final Object apply(Object value) {
        int kind = this.kind;
        CTTableRowImpl row = this.row;
        int index = (Integer) value;
        switch (kind) {
            case 0:
                return row.getTcArray(index);
            default:
                return row.insertNewTc(index);
        }
    }
}
