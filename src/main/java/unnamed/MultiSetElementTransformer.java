/*
 * Transformer that maps a MultiSet.Entry to its element, dropping the occurrence count; any other
 * input type throws ClassCastException.
 */
package unnamed;

import org.apache.commons.collections4.MultiSet;
import org.apache.commons.collections4.Transformer;

public final class MultiSetElementTransformer implements Transformer {
    @Override
    public final Object transform(Object entry) {
        return ((MultiSet.Entry)entry).getElement();
    }
}
