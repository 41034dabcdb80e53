/*
 * Adapts a Commons IO IOPredicate to java.util.function.Predicate by passing the predicate and the
 * tested value to a static helper picked by kind.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOStream;

public final class IoPredicateAdapter implements Predicate {
    public final int kind;
    public final IOPredicate predicate;

    public IoPredicateAdapter(IOPredicate predicate, int kind) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object t) {
        return switch (kind) {
            case 0 -> IOPredicate.j(predicate, t);
            case 1 -> IOStream.u1(predicate, t);
            case 2 -> IOStream.X0(predicate, t);
            case 3 -> IOStream.n0(predicate, t);
            // Kinds 4 and above, and negative kinds, all fall through to IOStream.k.
            default -> IOStream.k(predicate, t);
        };
    }
}
