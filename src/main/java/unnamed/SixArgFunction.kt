/*
 * Declares a six-parameter function type whose invokeSix3 takes and returns untyped values.
 */
package unnamed

import kotlin.Function

interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> : Function<R> {
    fun invokeSix3(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?
    ): Any?
}
