package unnamed;

/** Missing type, written from its users: NumberExpression.valueFor takes it. */
public interface EvalScope {
}
