package unnamed

/**
 * Declares nothing itself; every member comes from ModifierHolder.
 */
interface ExtendedListener : ModifierHolder
