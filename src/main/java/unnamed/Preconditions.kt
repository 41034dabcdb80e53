package unnamed

/** Missing type, written from its users: R8-merged precondition failures (kotlin's error / IllegalArgumentException). */
object Preconditions {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = error(message)

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
