package unnamed

import androidx.compose.animation.core.SpringSpec

object AnimationPresets {

    val slowSpring: SpringSpec

    val bouncySpring: SpringSpec

    val smoothSpring: SpringSpec

    /**
     * slowSpring and smoothSpring share 120 and differ only in easing. bouncySpring uses 150 with
     * the 0.6 easing.
     */
    init {
        val easing = FractionEasing(0.6f)
        slowSpring = SpringSpec(120, BaseEasing.DEFAULT, 2)
        bouncySpring = SpringSpec(150, easing, 2)
        smoothSpring = SpringSpec(120, easing, 2)
    }

    suspend fun animateSelection(
        animation: androidx.compose.animation.core.a,
        isSelected: Float,
        oldSelection: InteractionState?,
        newSelection: InteractionState?
    ) {
        // 有新交互时按新交互选规格，否则按上一个交互选规格
        var spec: SpringSpec? = null
        // A new interaction takes priority, and any of the four kinds gets slowSpring. With none,
        // the previous one decides: press, focus and drag bounce, hover is smooth.
        if (newSelection != null) {
            if (newSelection is PressInteractionState || newSelection is FocusInteractionState ||
                newSelection is HoverInteractionState || newSelection is DragInteractionState
            ) {
                spec = slowSpring
            }
        } else if (oldSelection != null) {
            if (oldSelection is PressInteractionState || oldSelection is FocusInteractionState) {
                spec = bouncySpring
            } else if (oldSelection is HoverInteractionState) {
                spec = smoothSpring
            } else if (oldSelection is DragInteractionState) {
                spec = bouncySpring
            }
        }

        // Other interaction types leave spec null, so the value jumps straight to the target.
        if (spec != null) {
            androidx.compose.animation.core.a.b(animation, AnimationTarget(isSelected), spec)
        } else {
            // 没有可用规格时直接设置到目标值
            animation.e(AnimationTarget(isSelected))
        }
    }
}
