/*
 * Maps an Integer index to a column entry of the wrapped CTColumnsImpl: kind 0 reads the existing
 * column at that index, and any other kind inserts a new column there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTColumnsImpl;

public final class ColumnsFunction implements Function {
    public final int kind;
    public final CTColumnsImpl columns;

    public ColumnsFunction(CTColumnsImpl columns, int kind) {
        this.kind = kind;
        this.columns = columns;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                return this.columns.getColArray(((Integer)object).intValue());
            }
            default: 
        }
        return this.columns.insertNewCol(((Integer)object).intValue());
    }
}
