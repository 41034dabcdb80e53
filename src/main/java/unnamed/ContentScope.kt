package unnamed

import androidx.compose.animation.AnimatedVisibilityScope as BaseScope

/**
 * Adds no members beyond those of BaseScope, which it extends.
 */
@PreviewTag
interface ContentScope : BaseScope
