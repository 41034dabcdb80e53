package unnamed

/** Missing type, written from its users: R8-merged precondition failures (kotlin's error / IllegalArgumentException / ConcurrentModificationException). */
object Preconditions {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = error(message)

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwConcurrentModification(): Nothing = throw ConcurrentModificationException()
}
