package unnamed

/** Missing type, written from its users: R8-merged StringBuilder helpers under one name. */
object BuilderUtils {
    /** Appends [value] and [suffix] to [builder] and returns the text. */
    @JvmStatic
    fun closeWithFloat(builder: StringBuilder, value: Float, suffix: Char): String =
        builder.append(value).append(suffix).toString()
}
