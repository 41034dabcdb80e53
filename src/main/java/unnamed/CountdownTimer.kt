/*
 * Timer contract exposing remaining time, with start, update and dismiss operations.
 */
package unnamed

public interface CountdownTimer {

    public val remainingTime: Long

    public fun start()

    public fun update(reason: Long, timeLimit: Long)

    public fun dismiss()
}
