/*
 * Lets a floating action button be dragged inside its parent while still reacting to taps, and
 * keeps the spot where it was dropped. Shared Ref holders carry the touch start point, the
 * button's starting offset and the dragging flag from ACTION_DOWN through ACTION_MOVE to ACTION_UP
 * or ACTION_CANCEL. This is how one gesture's state survives between calls. Moving past a
 * density-scaled threshold switches the button from gravity placement to left and top margins. A
 * release after a drag stores those margins in preferences and syncs them when a user id exists,
 * while a release without a drag becomes a click.
 */
package com.belletec.zhujienote

import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.launch
import unnamed.BitUtils
import android.widget.FrameLayout

class FabDragTouchListener(
    private val startRawX: Ref.FloatRef,
    private val startRawY: Ref.FloatRef,
    private val startViewX: Ref.FloatRef,
    private val startViewY: Ref.FloatRef,
    private val isDragging: Ref.BooleanRef,
    private val homeFragment: HomeFragment
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录触摸开始时的位置
                startRawX.element = event.rawX
                startRawY.element = event.rawY
                // The button's parent must give it FrameLayout.LayoutParams, since both branches
                // below and the later events read them.
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                // 如果 gravity 定位仍生效，计算相对于父容器的位置
                if (layoutParams.gravity != Gravity.NO_GRAVITY) {
                    // 使用 getLocationOnScreen 获取相对于屏幕的位置
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val parentLocation = IntArray(2)
                    val parentView = view.parent as? View
                    parentView?.getLocationOnScreen(parentLocation)
                    // Screen position minus the parent's screen position gives the offset inside
                    // the parent; a button at screen x 900 in a parent at screen x 0 starts at
                    // 900. With no View parent the parent array stays zero, so the screen position
                    // is used as is.
                    startViewX.element = (location[0] - parentLocation[0]).toFloat()
                    startViewY.element = (location[1] - parentLocation[1]).toFloat()
                } else {
                    // 如果已改为 margin 定位，使用 layoutParams 中的值
                    startViewX.element = layoutParams.leftMargin.toFloat()
                    startViewY.element = layoutParams.topMargin.toFloat()
                }
                // Each gesture starts out as a possible tap; whether it is a drag is decided only
                // during ACTION_MOVE.
                isDragging.element = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val currentRawX = event.rawX
                val currentRawY = event.rawY
                val distanceX = currentRawX - startRawX.element
                val distanceY = currentRawY - startRawY.element
                // 如果移动距离超过阈值，开始拖动
                val touchSlop = 10f * homeFragment.resources.displayMetrics.density
                if (!isDragging.element && (abs(distanceX) > touchSlop || abs(distanceY) > touchSlop)) {
                    isDragging.element = true
                    // Once dragging begins, the parent may no longer intercept this gesture, and
                    // clearing pressed keeps the button from showing as pressed while it moves.
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                    // 确保按钮不处于按下状态
                    val fab = homeFragment.binding.fab
                    fab.isPressed = false
                }
                if (isDragging.element) {
                    // 计算新位置
                    val newX = startViewX.element + distanceX
                    val newY = startViewY.element + distanceY
                    // 获取父容器
                    val parentView: View? = view.parent as? View
                    // 获取父容器尺寸
                    val parentWidth = parentView?.width ?: homeFragment.resources.displayMetrics.widthPixels
                    val parentHeight = parentView?.height ?: homeFragment.resources.displayMetrics.heightPixels
                    // 获取按钮尺寸
                    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    val fabWidth = view.measuredWidth
                    val fabHeight = view.measuredHeight
                    // 限制范围
                    val constrainedX = BitUtils.clamp(newX, 0f, (parentWidth - fabWidth).toFloat())
                    val constrainedY = BitUtils.clamp(newY, 0f, (parentHeight - fabHeight).toFloat())
                    // 设置新位置
                    val clp = view.layoutParams as FrameLayout.LayoutParams
                    clp.leftMargin = constrainedX.toInt()
                    clp.topMargin = constrainedY.toInt()
                    // 清除基于 gravity 的定位，改为使用 margin 定位
                    clp.rightMargin = 0
                    clp.bottomMargin = 0
                    // With NO_GRAVITY set, the next ACTION_DOWN takes the margin branch, so a new
                    // drag starts from these margins.
                    clp.gravity = Gravity.NO_GRAVITY
                    view.layoutParams = clp
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging.element) {
                    // 获取当前按钮位置
                    val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                    // The saved values are the truncated margins, that is, the position actually
                    // applied to the button.
                    val currentX = layoutParams.leftMargin.toFloat()
                    val currentY = layoutParams.topMargin.toFloat()
                    // 保存位置到 SharedPreferences
                    homeFragment.preferencesManager.prefs.edit()
                        .putFloat("fab_position_x", currentX)
                        .putFloat("fab_position_y", currentY)
                        .apply()
                    homeFragment.preferencesManager.updateLastModifiedTime()
                    // 立即同步到服务器（如果已登录）
                    val userId = homeFragment.loginStateManager.getUserId()
                    if (!userId.isNullOrEmpty()) {
                        // The sync is launched on the fragment's lifecycle scope, so the touch
                        // handler returns without waiting for it.
                        homeFragment.lifecycleScope.launch {
                            homeFragment.syncPreferencesToServer(userId)
                        }
                    } else {
                        Log.w("HomeFragment", "syncPreferencesToServer: userId为空，跳过同步")
                    }
                    // 允许父视图处理触摸事件
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                    isDragging.element = false
                    return true
                } else {
                    // 如果没有拖动，抬起时认为是点击事件（取消的手势不算点击）
                    if (event.action == MotionEvent.ACTION_UP) view.performClick()
                    return true
                }
            }
        }
        return false
    }
}
