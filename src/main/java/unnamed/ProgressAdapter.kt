package unnamed

/**
 * Passes the steps and the result of a nested restore on to the outer logger, when there is one.
 */
class ProgressAdapter(private val delegate: Logger?) : Logger {
    override fun log(level: Int, message: String) {
        delegate?.log(level, message)
    }

    override fun setFlag(flag: String, value: Boolean) {
        delegate?.setFlag(flag, value)
    }
}
