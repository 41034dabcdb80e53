/*
 * Exposes one accessor of a Visio pages element as a Function over an Integer index. Mode 0 looks
 * up the page at that index, and any other mode inserts a new page there.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.PagesTypeImpl;

import java.util.function.Function;

public final class PagesArrayFunction implements Function {
    public final int mode;
    public final PagesTypeImpl target;

    public PagesArrayFunction(PagesTypeImpl target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.mode) {
            case 0: return this.target.getPageArray((Integer) value);
            default: return this.target.insertNewPage((Integer) value);
        }
    }
}
