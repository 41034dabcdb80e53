/*
 * Picks a tween spec for a Dp animation from the interaction that just started or the one that
 * came before, then animates or snaps to the target. The three specs are built once in the
 * object's init block, and animateSelection only reads them. A new press, focus, hover-enter or
 * drag-start gets slowSpring. With no new interaction, the previous one chooses between
 * bouncySpring and smoothSpring. When no spec matches, the value jumps to the target without
 * animating.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.unit.Dp

object AnimationPresets {

    val slowSpring: TweenSpec<Dp>

    val bouncySpring: TweenSpec<Dp>

    val smoothSpring: TweenSpec<Dp>

    init {
        // Both bouncySpring and smoothSpring use this easing with zero delay, so they differ only
        // in duration: 150 versus 120 milliseconds.
        val easing = CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f)
        // slowSpring has the same 120 ms as smoothSpring, so the two differ only in easing.
        slowSpring = TweenSpec(120, 0, FastOutSlowInEasing)
        bouncySpring = TweenSpec(150, 0, easing)
        smoothSpring = TweenSpec(120, 0, easing)
    }

    suspend fun animateSelection(
        animation: Animatable<Dp, AnimationVector1D>,
        isSelected: Float,
        oldSelection: Interaction?,
        newSelection: Interaction?
    ) {
        // 有新交互时按新交互选规格，否则按上一个交互选规格
        var spec: TweenSpec<Dp>? = null
        if (newSelection != null) {
            // Any other new interaction, such as a release, leaves spec null and the call snaps;
            // the old interaction is not consulted in that case.
            if (newSelection is PressInteraction.Press || newSelection is FocusInteraction.Focus ||
                newSelection is HoverInteraction.Enter || newSelection is DragInteraction.Start
            ) {
                spec = slowSpring
            }
        } else if (oldSelection != null) {
            if (oldSelection is PressInteraction.Press || oldSelection is FocusInteraction.Focus) {
                spec = bouncySpring
            } else if (oldSelection is HoverInteraction.Enter) {
                spec = smoothSpring
            } else if (oldSelection is DragInteraction.Start) {
                spec = bouncySpring
            }
        }

        if (spec != null) {
            // isSelected is used directly as the target in dp, so 4f targets 4.dp; this call
            // suspends until the animation finishes.
            animation.animateTo(Dp(isSelected), spec)
        } else {
            // 没有可用规格时直接设置到目标值
            animation.snapTo(Dp(isSelected))
        }
    }
}
