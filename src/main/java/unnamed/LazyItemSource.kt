package unnamed

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider

public interface LazyItemSource : LazyLayoutItemProvider
