/*
 * Property callable with two arguments, with a nested getter of the same two-argument shape.
 */
package unnamed

import kotlin.reflect.KProperty

interface TriArgProperty<D, E, V> : KProperty<V>, Function2<D, E, V> {
    
    interface TriArgGetter<D, E, V> : KProperty.Getter<V>, Function2<D, E, V>
}
