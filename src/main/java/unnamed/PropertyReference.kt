package unnamed

import kotlin.reflect.KProperty as Observable

interface PropertyReference<T, V> : Observable<V>, UnaryFunction<T, V> {
    /**
     * Narrows getter to PropertyGetter, which also maps a T to a V.
     */
    override val getter: PropertyGetter<T, V>
    
    interface PropertyGetter<T, V> : Observable.Getter<V>, UnaryFunction<T, V>
    
    operator fun get(thisRef: Any?): V
}
