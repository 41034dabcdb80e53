package unnamed

public interface UnaryFunction<P1, R> : ResultType<R> {

    /**
     * Single-argument form; R is the result type shared through ResultType.
     */
    public fun invoke(p1: P1): R
}
