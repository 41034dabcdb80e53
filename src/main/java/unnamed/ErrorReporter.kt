package unnamed

/** The hand-made view bindings' failure: a required view is missing from the layout. */
object ErrorReporter {
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)
}
