package unnamed

import kotlin.coroutines.Continuation

public interface TimeAdjuster {

    /**
     * Every default ignores its arguments and returns a constant, so implementers override only
     * what they change.
     */
    public fun offsetLong(i: Int, timeMs: Long): Long = LongConstants.DEFAULT

    public fun scaleLong(timeMs: Long, delayTimeMs: Long, i: Int): Long = LongConstants.DEFAULT

    /**
     * The async forms return a boxed value rather than a Long.
     */
    public fun offsetAsync(timeMs: Long, continuation: Continuation<*>): Any = BoxedLong(BoxedLong.DEFAULT)

    public fun scaleAsync(timeMs: Long, delayTimeMs: Long, continuation: Continuation<*>): Any =
        BoxedLong(BoxedLong.DEFAULT)
}
