package unnamed

public interface UnaryFunction<P1, R> : Function<R> {

    /**
     * Single-argument form; R is the result type shared through Function.
     */
    public fun invoke(p1: P1): R
}
