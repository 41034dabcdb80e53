/*
 * Number expression that returns its mutable value field whatever the scope and context.
 */
package unnamed;

public final class ConstantValueExpression extends NumberExpression {
    public double value;

    @Override
    public final double valueFor(EvalScope scope, EvalContext context) {
        return this.value;
    }
}
