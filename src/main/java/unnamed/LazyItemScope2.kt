package unnamed

/**
 * Adds no members beyond the layout interface it extends.
 */
@MarkerAnnotation5
interface LazyItemScope2 : androidx.compose.foundation.lazy.layout.g
