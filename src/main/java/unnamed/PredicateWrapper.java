/*
 * Puts either a LongPredicate or a one-element int array behind a single LongPredicate, chosen by
 * the opcode.
 */
package unnamed;

import java.util.function.LongPredicate;

public final class PredicateWrapper implements LongPredicate {
    public final Object target;

    public final int opcode;

    public PredicateWrapper(Object object, int opcode) {
        this.opcode = opcode;
        this.target = object;
    }

    @Override
    public final boolean test(long value) {
        switch (opcode) {
            case 0:
                return ((LongPredicate) target).test(value);
            default:
                ((int[]) target)[0] += Long.bitCount(value);
                return true;
        }
    }
}
