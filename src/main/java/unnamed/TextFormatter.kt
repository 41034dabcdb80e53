package unnamed

/** Missing type, written from its users: R8-merged string-building helpers under one name. */
object TextFormatter {
    /** Appends [value] and [suffix] to [builder] and returns the text. */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: String, suffix: Char): String =
        builder.append(value).append(suffix).toString()
}
