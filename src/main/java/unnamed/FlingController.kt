/*
 * Declares reset plus forward and backward attempts, each taking a Long and a ResultMapper and
 * answering true or false.
 */
package unnamed

interface FlingController {
    fun reset()
    fun tryConsumeForward(n: Long, predicate: ResultMapper): Boolean
    fun tryConsumeBackward(n: Long, predicate: ResultMapper): Boolean
}
