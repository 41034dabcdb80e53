/*
 * Declares a five-parameter function type whose invokeFive3 takes untyped arguments, the last of
 * them Serializable.
 */
package unnamed

import java.io.Serializable
import kotlin.Function

interface FiveArgFunction<P1, P2, P3, P4, P5, R> : Function<R> {


    fun invokeFive3(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Serializable?): Any?
}
