/*
 * Adapts one of three index lookups to IntFunction; the kind fixed at construction decides which
 * helper gets the name array, the stored source and the index.
 */
package unnamed;

import java.io.Serializable;
import java.util.function.IntFunction;

import org.apache.commons.compress.harmony.pack200.ClassBands;
import org.apache.commons.compress.harmony.unpack200.BandSet;
import org.apache.commons.lang3.StringUtils;

public final class BandIndexFunction implements IntFunction {
    public final int kind;
    public final Object source;
    public final String[] names;

    public BandIndexFunction(String[] strings, Serializable serializable, int kind) {
        this.kind = kind;
        this.names = strings;
        this.source = serializable;
    }

    /**
     * Always sets kind 1, so apply routes to the class-band helper.
     */
    public BandIndexFunction(ClassBands classBands, String[] strings) {
        this.kind = 1;
        this.source = classBands;
        this.names = strings;
    }

    @Override
    public final Object apply(int index) {
        int kind = this.kind;
        Object source = this.source;
        String[] names = this.names;
        // Kind 0 casts the source to an int array, kind 1 to ClassBands, and any other kind,
        // negatives included, to String; a mismatched source throws ClassCastException.
        switch (kind) {
            case 0:
                return BandSet.b(index, names, (int[]) source);
            case 1:
                return ClassBands.e((ClassBands) source, names, index);
            default:
                return StringUtils.a(names, (String) source, index);
        }
    }
}
