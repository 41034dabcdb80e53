/*
 * Invocable as a function returning an Int; defaultValue is null unless overridden.
 */
package unnamed

interface ValueExtractor {
    fun defaultValue(): Any? = null
    operator fun invoke(source: ExtractionSource): Int
}
