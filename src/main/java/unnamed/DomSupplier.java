package unnamed;

import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.DomImpl;

/**
 * Defers a DomImpl call on function and dom until get() is called. Mode 0 calls DomImpl.h, and any
 * other mode calls DomImpl.Q.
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
                return DomImpl.h(this.function, this.dom);
            default:
                return DomImpl.Q(this.function, this.dom);
        }
    }
}
