package unnamed;

/**
 * Missing type, written from its users: ConstantValueExpression extends it and overrides valueFor.
 */
public abstract class NumberExpression {
    public abstract double valueFor(EvalScope scope, EvalContext context);
}
