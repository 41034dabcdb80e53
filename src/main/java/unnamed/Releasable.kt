package unnamed

/**
 * Adds dispose on top of everything DrawScope requires.
 */
interface Releasable : DrawScope {
    fun dispose()
}
