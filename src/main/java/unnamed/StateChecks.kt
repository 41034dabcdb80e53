package unnamed

/** Missing type, written from its users: R8-merged state check failure (kotlin's error). */
object StateChecks {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = error(message)
}
