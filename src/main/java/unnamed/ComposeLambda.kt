/*
 * A two-argument lambda is shared by several call sites: kind picks the body in invoke, and first
 * and second hold the captured values. Kinds 0, 1 and 3 are composable bodies that expect a
 * Composer as p1. Kind 2 instead stores each coroutine context element it receives into an array
 * at a running index. The String and ValueThunk constructors fix kind at 1 and 3 whatever is
 * passed.
 */
package unnamed

import androidx.compose.ui.Modifier
import com.belletec.zhujienote.data.LocalBackupHistory
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ComposeLambda : Function2<Any?, Any?, Unit> {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(first: Any?, second: java.io.Serializable?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Takes second before first and ignores the kind argument, always storing 1.
     */
    constructor(second: String, first: String, kind: Int) {
        this.kind = 1
        this.second = second
        this.first = first
    }

    constructor(first: ValueThunk<*>, second: Modifier, kind: Int) {
        this.kind = 3
        this.first = first
        this.second = second
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val history = first as LocalBackupHistory
                val label = second as String
                val composer = p1 as Composer
                val i = p2 as Int
                // When the low two bits of i equal 2 and the composer reports skipping, the whole
                // group is skipped and nothing is drawn.
                if ((i and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val modifier = androidx.compose.foundation.layout.i.h(androidx.compose.ui.d.a, 8.0f, 4.0f)
                val style = (composer.consume(androidx.compose.material3.a0.a) as MaterialThemeData).textStyle
                // FULL backups get one fixed color, and every other backup type gets the second
                // color.
                val color = if (history.backupType == "FULL") ColorFactory.fromArgb(4281236786L) else ColorFactory.fromArgb(4287837162L)
                androidx.compose.material3.z.b(label, modifier, color, 0L, null, FontWeights.labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 196656, 0, 65496)
            }
            1 -> {
                val text = second as String
                val detail = first as String
                val composer = p1 as Composer
                com.belletec.zhujienote.ui.compose.ComposeComponents.labeledText(text, detail, composer, ConstantHelper.changedFlags(1))
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val contexts = first as Array<CoroutineContext?>
                val ref = second as Ref.IntRef
                val element = p2 as CoroutineContext.Element
                // The post-increment writes at the current index, then advances it, so repeated
                // calls fill the array in order; one call more than the array length throws.
                contexts[ref.element++] = element
            }
            else -> {
                val content = first as ValueThunk<*>
                val modifier = second as Modifier
                val composer = p1 as Composer
                ComposableHelper.render(content, modifier, composer, ConstantHelper.changedFlags(1))
            }
        }
    }
}
