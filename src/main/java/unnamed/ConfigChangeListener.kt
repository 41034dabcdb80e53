package unnamed

/**
 * Adds no members of its own beyond ModifierHolder.
 */
interface ConfigChangeListener: ModifierHolder
