package unnamed;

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
     * Both modes pass the two stored predicates and the value on. Mode 0 calls IOPredicate.t, any
     * other mode IOPredicate.e.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return IOPredicate.t(this.first, this.second, obj);
            default:
                return IOPredicate.e(this.first, this.second, obj);
        }
    }
}
