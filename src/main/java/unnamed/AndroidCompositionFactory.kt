/*
 * Builds a composition for a view: picks a coroutine context based on whether the caller runs on
 * the main looper, adds an element made from any FrameClockKey entry plus a duration scale, then
 * creates the composition and registers an attach listener and a lifecycle observer that share the
 * scope, the composition and the duration-scale holder. It returns null, after calling a failure
 * helper, when a non-main thread has no context or when the view has no lifecycle owner; in the
 * second case the composition already exists but nothing is registered.
 */
package unnamed

import android.os.Looper
import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AndroidCompositionFactory : CompositionFactory {
    override fun createComposition(view: View): androidx.compose.runtime.p? {
        val dispatcher = if (Looper.myLooper() == Looper.getMainLooper()) {
            androidx.compose.ui.platform.k.m.value as CoroutineContext
        } else {
            androidx.compose.ui.platform.k.n.get() as CoroutineContext? ?: run {
                StateChecks.fail("no AndroidUiDispatcher for this thread")
                return null
            }
        }
        val context = dispatcher + EmptyCoroutineContext
        val recomposer = context[FrameClockKey]?.let {
            androidx.compose.runtime.m(it).also { clock ->
                // close the clock's latch
                val latch = clock.b_2
                synchronized(latch.lock) {
                    latch.isOpen = false
                }
            }
        }
        // Stays null unless this method creates the DefaultDurationScale itself.
        val durationScaleConsumer = Ref.ObjectRef<DefaultDurationScale?>()
        val motionDurationScale = context[DurationScaleKey] ?: DefaultDurationScale().also {
            durationScaleConsumer.element = it
        }
        // Right-hand elements replace same-key elements on the left.
        val effectCoroutineContext = context + (recomposer ?: EmptyCoroutineContext) + motionDurationScale
        val composition = androidx.compose.runtime.p(effectCoroutineContext)
        synchronized(composition.b) {
            composition.q = true
        }
        val coroutineScope = CoroutineScope(effectCoroutineContext)
        val lifecycle = androidx.lifecycle.a.a(view)?.lifecycle ?: run {
            TargetChecks.failFor(view, "ViewTreeLifecycleOwner not found from ")
            return null
        }

        view.addOnAttachStateChangeListener(
            ViewAttachListener(
                view,
                composition
            )
        )

        lifecycle.addObserver(
            androidx.compose.ui.platform.y(
                coroutineScope,
                recomposer,
                composition,
                durationScaleConsumer,
                view
            )
        )
        return composition
    }
}
