/*
 * A Function that applies one of three one-argument spreadsheet formula functions to a ValueEval
 * at a fixed cell. Kind 0 uses unary minus, kind 1 unary plus, and any other kind Value. The
 * function field must hold the class its kind expects, because each branch casts it.
 */
package unnamed;

import java.util.function.Function;

import org.apache.poi.ss.formula.eval.UnaryMinusEval;
import org.apache.poi.ss.formula.eval.UnaryPlusEval;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.functions.Fixed1ArgFunction;
import org.apache.poi.ss.formula.functions.Value;

public final class UnaryEvalFunction implements Function {
    public final int kind;
    public final Fixed1ArgFunction function;
    /**
     * Row and column are passed to evaluate unchanged on every call.
     */
    public final int rowIndex;
    public final int columnIndex;

    public UnaryEvalFunction(final Fixed1ArgFunction function, final int rowIndex, final int columnIndex,
            final int kind) {
        this.kind = kind;
        this.function = function;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            case 0: {
                return ((UnaryMinusEval) this.function).evaluate(this.rowIndex, this.columnIndex, (ValueEval) o);
            }
            case 1: {
                return ((UnaryPlusEval) this.function).evaluate(this.rowIndex, this.columnIndex, (ValueEval) o);
            }
            default: {
                return ((Value) this.function).evaluate(this.rowIndex, this.columnIndex, (ValueEval) o);
            }
        }
    }
}
