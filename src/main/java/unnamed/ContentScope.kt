package unnamed

/**
 * Adds no members beyond those of BaseScope, which it extends.
 */
@PreviewTag
interface ContentScope : BaseScope
