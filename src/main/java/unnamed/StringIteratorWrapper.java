/*
 * An Iterator that forwards to delegate, casts each element to String and refuses remove.
 */
package unnamed;

import java.util.Iterator;

public final class StringIteratorWrapper implements Iterator {
    /**
     * Public and set by no constructor, so it must be assigned before first use.
     */
    public Iterator delegate;

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
