package unnamed;

import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.DomImpl;

/**
 * Defers applying function to dom until get() is called. Mode 0 is the DomImpl.syncWrap lambda, and
 * any other mode the DomImpl.syncWrapNoEnter lambda; both apply function to dom.
 */
public final class DomSupplier implements Supplier{
    public final Function function;
    public final DomImpl.Dom dom;
    public final int mode;

    public DomSupplier(Function function, DomImpl.Dom dom, int mode) {
        this.mode = mode;
        this.function = function;
        this.dom = dom;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return this.function.apply(this.dom);
            default:
                return this.function.apply(this.dom);
        }
    }
}
