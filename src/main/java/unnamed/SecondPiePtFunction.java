/*
 * Wraps one CTCustSplitImpl as a Function over an Integer index: type 0 returns the existing
 * second-pie point at that index, and any other type inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTCustSplitImpl;

public final class SecondPiePtFunction implements Function {

    public final int type;
    public final CTCustSplitImpl impl;

    public SecondPiePtFunction(CTCustSplitImpl cTCustSplitImpl, int i) {
        this.type = i;
        this.impl = cTCustSplitImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.type;
        // The argument must be a non-null Integer, or the cast or unboxing throws.
        int intValue = ((Integer) obj).intValue();

        switch (i) {
            case 0:
                return this.impl.getSecondPiePtArray(intValue);
            default:
                return this.impl.insertNewSecondPiePt(intValue);
        }
    }
}
