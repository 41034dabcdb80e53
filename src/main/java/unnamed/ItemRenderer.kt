package unnamed

/**
 * Implementers must override both members; the inherited defaults only throw
 * IllegalStateException.
 */
@RuntimeWjMarker
interface ItemRenderer {
    // Default implementations are not supported and always throw.
    fun renderItem(index: Int, item: (Int) -> Any?, content: androidx.compose.runtime.internal.ComposableLambda) {
        throw IllegalStateException("The method is not implemented")
    }

    fun renderEmpty() {
        throw IllegalStateException("The method is not implemented")
    }
}
