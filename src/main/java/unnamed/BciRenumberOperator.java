/*
 * Wraps one of two static index-renumbering routines as an IntUnaryOperator. The mode picks the
 * routine, and owner and table are cast to that routine's argument types on every call.
 */
package unnamed;

import java.util.List;
import java.util.function.IntUnaryOperator;

import org.apache.commons.compress.harmony.unpack200.AttributeLayout;
import org.apache.commons.compress.harmony.unpack200.ClassBands;
import org.apache.commons.compress.harmony.unpack200.bytecode.BCIRenumberedAttribute;

public final class BciRenumberOperator implements IntUnaryOperator {
    public final int mode;
    public final Object owner;
    public final Object table;

    public BciRenumberOperator(Object owner, Object table, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.table = table;
    }

    @Override
    public final int applyAsInt(int value) {
        int bci = value;
        switch (this.mode) {
            case 0: return BCIRenumberedAttribute.a((List) this.owner, (int[]) this.table, bci);
            // Every mode except 0 lands here, so owner must then be a ClassBands or the cast
            // throws.
            default: return ClassBands.n((ClassBands) this.owner, (AttributeLayout[]) this.table, bci);
        }
    }
}
