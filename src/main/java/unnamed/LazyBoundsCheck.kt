/*
 * A deferred check handed to the transform block. Each test call rereads the shared range
 * reference, so it sees the range as widened by later steps.
 */
package unnamed

import kotlin.jvm.internal.Ref

class LazyBoundsCheck(owner: LazyItemScope, elementRef: Ref.ObjectRef<*>, index: Int) : FlowAdapter.Predicate2 {
    val owner: LazyItemScope = owner
    val elementRef: Ref.ObjectRef<*> = elementRef
    val index: Int = index
    override fun test(): Boolean {
        val element = elementRef.element as ItemRange
        val direction = index
        return owner.hasBeyondBoundsItem(element, direction)
    }
}
