package unnamed

/**
 * Adds no members beyond those of ModifierHolder.
 */
interface ComposeMarker : ModifierHolder {

}
