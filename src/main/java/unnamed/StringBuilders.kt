package unnamed

/** Missing type, written from its users: R8-merged StringBuilder helpers under one name. */
object StringBuilders {
    /** Appends [value] and [suffix] to [builder] and returns the text. */
    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String =
        builder.append(value).append(suffix).toString()
}
