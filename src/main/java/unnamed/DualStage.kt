/*
 * Combines a two-receiver property with a mutable property; Step pairs a setter with a
 * three-argument function.
 */
package unnamed

public interface DualStage<L, R, S> : kotlin.reflect.KProperty2<L, R, S>, kotlin.reflect.KMutableProperty<S> {
    public interface Step<L, R, S> : kotlin.reflect.KMutableProperty.Setter<S>, Function3<L, R, S, Unit>
}
