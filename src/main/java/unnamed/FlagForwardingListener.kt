/*
 * A Reporter2 wrapper that forwards each call to an optional delegate. It sets sawNoDelta when a
 * tagged event has a null message and its level contains the marker text checked below. With a
 * null delegate, calls are dropped, but the flag is still set.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FlagForwardingListener(
    val delegate: Reporter2?,
    val sawNoDelta: Ref.BooleanRef
) : Reporter2 {

    override fun logEvent(code: Int, message: String?) {
        delegate?.logEvent(code, message)
    }

    override fun logTagged(level: String?, message: String?, fromEvent: Boolean) {
        val d = delegate
        // 如果是事件且信息中包含“没有增量内容”，且 message 为 null
        if (fromEvent && message == null && level?.contains("没有增量内容") == true) {
            sawNoDelta.element = true
            d?.logTagged(level, null, true)
        } else {
            d?.logTagged(level, message, fromEvent)
        }
    }
}
