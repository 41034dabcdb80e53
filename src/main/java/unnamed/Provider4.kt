/*
 * ResultHolder with its type fixed to Any?, adding no members of its own.
 */
package unnamed

@VarargAnnotation
@KeepAnnotation
interface Provider4 : ResultHolder<Any?>
