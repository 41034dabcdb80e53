/*
 * Index-and-function transform contract with a nested predicate that takes no arguments.
 */
package unnamed

public interface FlowAdapter {

    public fun transform(i: Int, block: UnaryFunction<*, *>): Any?

    public interface Predicate2 {

        public fun test(): Boolean
    }
}
