package unnamed;

import java.util.function.DoubleUnaryOperator;
import kotlin.jvm.functions.Function1;

/**
 * Hands a Compose Rgb transfer function (oetf for kind 0, eotf for kind 1) to the platform
 * ColorSpace.Rgb constructor, which takes a DoubleUnaryOperator. Both kinds apply the function as
 * it is.
 */
public final class TransferFunctionAdapter implements DoubleUnaryOperator {
    public final int kind;
    public final Function1<Double, Double> function;

    public TransferFunctionAdapter(int kind, Function1<Double, Double> function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double d) {
        return ((Number) this.function.invoke(d)).doubleValue();
    }
}
