/*
 * Tests an int against one of several targets. The kind decides what type the target is cast to
 * and which check runs. Kinds 0 to 6 defer to static helpers or to an IndexFilter; any other kind
 * asks a TreeSet whether it holds the boxed value.
 */
package unnamed;

import java.util.BitSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.IntPredicate;

import org.apache.commons.collections4.bloomfilter.BitMapExtractor;
import org.apache.commons.collections4.bloomfilter.IndexExtractor;
import org.apache.commons.collections4.bloomfilter.IndexFilter;
import org.apache.commons.collections4.bloomfilter.SparseBloomFilter;
import org.apache.commons.io.FileSystem;
import org.apache.commons.io.input.CharacterSetFilterReader;
import org.apache.commons.lang3.ArrayUtils;

public final class IndexPredicate implements IntPredicate {
    public final int kind;
    /**
     * Must have the type that the kind's branch casts to, or test throws ClassCastException.
     */
    public final Object target;

    public IndexPredicate(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean test(int i) {
        switch (this.kind) {
            case 0:
                return ArrayUtils.g((int[]) this.target, i);
            case 1:
                return BitMapExtractor.b((long[]) this.target, i);
            case 2:
                return CharacterSetFilterReader.f((Set) this.target, i);
            case 3:
                return FileSystem.b((FileSystem) this.target, i);
            case 4:
                return IndexExtractor.r((BitSet) this.target, i);
            case 5:
                return ((IndexFilter) this.target).test(i);
            case 6:
                return SparseBloomFilter.a((SparseBloomFilter) this.target, i);
            default:
                // Kind 7 and any other unlisted kind box i, so the TreeSet must hold Integer
                // elements. For example, 5 tested against a set of {3, 5} gives true.
                return ((TreeSet) this.target).contains(Integer.valueOf(i));
        }
    }
}
