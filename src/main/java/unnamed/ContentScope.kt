package unnamed

import androidx.compose.animation.AnimatedVisibilityScope

/**
 * Adds no members beyond those of AnimatedVisibilityScope, which it extends.
 */
@PreviewTag
interface ContentScope : AnimatedVisibilityScope
