/*
 * Property that can also be called as a one-argument function, with a getter of the same shape and
 * a get operator.
 */
package unnamed

import kotlin.reflect.KProperty

interface PropertyReference<T, V> : KProperty<V>, UnaryFunction<T, V> {
    override val getter: PropertyGetter<T, V>
    
    interface PropertyGetter<T, V> : KProperty.Getter<V>, UnaryFunction<T, V>
    
    operator fun get(thisRef: Any?): V
}
