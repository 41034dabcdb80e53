package kotlinx.coroutines.internal

import java.util.concurrent.atomic.AtomicReference
import unnamed.BinaryFunction
import unnamed.UnitValue

/** Returns the value of this [AtomicReference]. */
@Suppress("NOTHING_TO_INLINE")
inline val <T> AtomicReference<T>.value: T get() = get()

/** Sets the value of this [AtomicReference]. */
@Suppress("NOTHING_TO_INLINE")
inline fun <T> AtomicReference<T>.setValue(value: T) = set(value)

/** Loops forever and invokes [action] with the current value of this [AtomicReference]. */
@Suppress("NOTHING_TO_INLINE")
inline fun <T> AtomicReference<T>.loop(action: BinaryFunction<in AtomicReference<T>, in T, UnitValue>): Nothing {
    // Never returns normally; the loop only ends when the action throws.
    while (true) {
        // The value is read again on every pass, so each call sees the current value.
        action.invoke(this, value)
    }
}
