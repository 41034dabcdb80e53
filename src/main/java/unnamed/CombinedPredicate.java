package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOPredicate;

public final class CombinedPredicate implements IOPredicate {
    public final int mode;
    public final IOPredicate first;
    public final IOPredicate second;

    public CombinedPredicate(IOPredicate iOPredicate, IOPredicate iOPredicate2, int i) {
        this.mode = i;
        this.first = iOPredicate;
        this.second = iOPredicate2;
    }

    /**
     * Both modes pass the two stored predicates and the value on. Mode 0 tests first.and(second), any
     * other mode first.or(second).
     */
    @Override
    public final boolean test(Object obj) throws IOException {
        switch (this.mode) {
            case 0:
                return this.first.and(this.second).test(obj);
            default:
                return this.first.or(this.second).test(obj);
        }
    }
}
