/*
 * Turns a stored argument and a kind code into a commons-collections Transformer. Kinds 0 to 2
 * pass the argument, cast to an Equator, and the input to one of three CollectionUtils helpers and
 * return the result. Every other kind casts the argument to a Function and applies it to the
 * input.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Equator;
import org.apache.commons.collections4.Transformer;

public final class CollectionTransformer implements Transformer {
    public final int kind;
    public final Object argument;

    public CollectionTransformer(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override
    public final Object transform(Object obj) {
        switch (kind) {
            case 0:
                return CollectionUtils.a((Equator) argument, obj);
            case 1:
                return CollectionUtils.b((Equator) argument, obj);
            case 2:
                return CollectionUtils.c((Equator) argument, obj);
            // If the argument does not match the kind's expected type, the cast fails with
            // ClassCastException.
            default:
                Function function = (Function) argument;
                return function.apply(obj);
        }
    }
}
