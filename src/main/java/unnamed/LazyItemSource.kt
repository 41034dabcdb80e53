/*
 * Interface over LazyLayoutItemProvider that opts into the experimental foundation API and adds no
 * members.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider

@OptIn(ExperimentalFoundationApi::class)
public interface LazyItemSource : LazyLayoutItemProvider
