/*
 * Function over a pivot area reference bean: mode 0 returns the existing x element at the given
 * index, and any other mode inserts a new x element at that index and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotAreaReferenceImpl;

public final class PivotAreaXMapper implements Function {
    
    public final int mode;
    public final CTPivotAreaReferenceImpl target;
    
    public PivotAreaXMapper(CTPivotAreaReferenceImpl target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final Object apply(Object idx) {
        switch (this.mode) {
            // The argument must be an Integer; a null throws on unboxing.
            case 0: return this.target.getXArray((int)idx);
            default: return this.target.insertNewX((int)idx);
        }
    }
}
