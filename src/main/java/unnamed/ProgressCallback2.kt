package unnamed

/**
 * Hands BackupManager.restoreBackup's steps to a Logger. stage is 0 for a base restore and 1 for
 * incremental changes; the outcome is left to the caller, which reports it once.
 */
class ProgressCallback2(private val delegate: Logger?, val stage: Int) : Logger2 {
    override fun logMessage(level: Int, message: String) {
        delegate?.log(level, message)
    }

    override fun reportStatus(status: String, isSuccess: Boolean) {
    }
}
