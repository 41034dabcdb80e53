package unnamed

/** Missing type, written from its users: R8-merged failure helper (a failed require). */
object ErrorUtils {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
