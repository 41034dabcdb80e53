/*
 * Function over a protected-ranges bean: mode 0 returns the existing protected range at the given
 * index, and any other mode inserts a new one at that index and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;

public final class ProtectedRangeMapper implements Function {
    
    public final int mode;
    public final CTProtectedRangesImpl target;
    
    public ProtectedRangeMapper(CTProtectedRangesImpl target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final Object apply(Object idx) {
        switch (this.mode) {
            // The argument must be an Integer; a null throws on unboxing.
            case 0: return this.target.getProtectedRangeArray((int)idx);
            default: return this.target.insertNewProtectedRange((int)idx);
        }
    }
}
