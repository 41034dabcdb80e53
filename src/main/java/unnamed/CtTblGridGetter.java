/*
 * Adapts one CTTblGridBaseImpl to a Function of an Integer index. Kind 0 reads the grid column at
 * that index, and any other kind inserts a new grid column there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblGridBaseImpl;

public final class CtTblGridGetter implements Function {
    public final int kind;
    public final CTTblGridBaseImpl param;

    public CtTblGridGetter(CTTblGridBaseImpl cTTblGridBaseImpl, int n) {
        this.kind = n;
        this.param = cTTblGridBaseImpl;
    }

    @Override
    public final Object apply(Object object) {
        // A non-Integer argument fails at this cast before any XML call.
        int n = (Integer) object;
        CTTblGridBaseImpl cTTblGridBaseImpl = this.param;
        switch (this.kind) {
            case 0: {
                return cTTblGridBaseImpl.getGridColArray(n);
            }
        }
        return cTTblGridBaseImpl.insertNewGridCol(n);
    }
}
