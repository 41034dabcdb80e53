package unnamed

public interface BinaryFunction<P1, P2, R> : Function<R> {

    /**
     * Two-argument form of UnaryFunction.
     */
    public fun invoke(p1: P1, p2: P2): R
}
