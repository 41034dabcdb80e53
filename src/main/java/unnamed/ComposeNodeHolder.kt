package unnamed

/**
 * Adds deactivate and setContent to what Subscription already declares.
 */
interface ComposeNodeHolder : Subscription {
    fun deactivate()

    fun setContent(content: androidx.compose.runtime.internal.a)
}
