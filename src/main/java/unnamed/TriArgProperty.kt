package unnamed

import kotlin.reflect.KProperty as Observable

/**
 * Function2 over D and E: given both receivers it yields the value V.
 */
interface TriArgProperty<D, E, V> : Observable<V>, Function2<D, E, V> {
    
    interface TriArgGetter<D, E, V> : Observable.Getter<V>, Function2<D, E, V>
}
