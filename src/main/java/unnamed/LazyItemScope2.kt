/*
 * Declares an interface marked with ExperimentalFoundationApi that extends Compose's lazy layout
 * item provider and adds no members.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi as MarkerAnnotation5
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider

@MarkerAnnotation5
interface LazyItemScope2 : LazyLayoutItemProvider
