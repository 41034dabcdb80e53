package unnamed

/** Missing type, written from its users: R8-merged equality of Compose's packed IntSize (its packed bits). */
object ConstraintUtils {
    @JvmStatic
    fun same(first: Long, second: Long): Boolean = first == second
}
