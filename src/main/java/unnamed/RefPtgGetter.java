/*
 * Supplier over one part of a POI cell-reference token: the row, the row-relative flag, the
 * column, the column-relative flag, or the token's formatReference generic property.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.RefPtgBase;

public final class RefPtgGetter implements Supplier {
    /**
     * 0 to 3 select row, row flag, column and column flag in that order; any other value reads the
     * generic property.
     */
    public final int opcode;

    public final RefPtgBase base;

    public RefPtgGetter(RefPtgBase base, int opcode) {
        this.opcode = opcode;
        this.base = base;
    }

    @Override
    public final Object get() {
        boolean relative;
        switch(this.opcode) {
            case 0: {
                return this.base.getRow();
            }
            case 1: {
                relative = this.base.isRowRelative();
                return relative;
            }
            case 2: {
                return this.base.getColumn();
            }
            case 3: {
                relative = this.base.isColRelative();
                return relative;
            }
            default: {
                // Looks up the supplier stored under "formatReference" in the generic property map
                // and returns the value it supplies.
                return this.base.getGenericProperties().get("formatReference").get();
            }
        }
    }
}
