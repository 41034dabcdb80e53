package unnamed

object Errors {
    /** Throws with the given message. */
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
