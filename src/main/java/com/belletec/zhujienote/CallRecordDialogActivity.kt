/*
 * Shows a call-record prompt as a dialog-like window over other apps and, below API 27, over the
 * lock screen. onCreate sets the window flags, binds the views by hand and throws if one is
 * missing. It then reads the call extras from the intent and closes right away if any time value
 * is zero. Otherwise it keeps a CallInfo in the callInfo field, fills in the phone, duration and
 * message texts, and wires the two buttons. onResume raises the window's decor view again.
 */
package com.belletec.zhujienote

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.belletec.zhujienote.data.CallInfo
import unnamed.CallRecordClickListener
import unnamed.CallRecordDialogBinding

/**
 * 通话记录添加对话框
 */
class CallRecordDialogActivity : AppCompatActivity() {

    /**
     * Set in onCreate before setContentView; if a view is missing, onCreate throws and this stays
     * uninitialized.
     */
    lateinit var binding: CallRecordDialogBinding

    /**
     * Stays null until the intent extras pass the zero check.
     */
    var callInfo: CallInfo? = null
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 设置窗口属性（必须在 setContentView 之前）
        window.addFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        )
        
        // 对于 Android 8.1 以下，使用锁屏相关标志
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // Only below API 27 are these flags added, so the window shows over the lock screen,
            // turns the screen on and dismisses the keyguard; on newer versions this block is
            // skipped.
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }
        
        // 加载布局
        val rootView: View = layoutInflater.inflate(R.layout.activity_call_record_dialog, null, false)
        
        // 手动初始化视图绑定，缺失必需视图时报告对应的ID
        var missingId = R.id.btn_cancel
        // Yields false at the first missing view, with missingId already naming it; text_title is
        // required but not kept in the binding.
        val bound = run {
            val btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel) as MaterialButton?
                ?: return@run false
            missingId = R.id.btn_confirm
            val btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm) as MaterialButton?
                ?: return@run false
            missingId = R.id.text_call_duration
            val tvCallDuration = ViewBindings.findChildViewById(rootView, R.id.text_call_duration) as TextView?
                ?: return@run false
            missingId = R.id.text_message
            val tvMessage = ViewBindings.findChildViewById(rootView, R.id.text_message) as TextView?
                ?: return@run false
            missingId = R.id.text_phone_number
            val tvPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.text_phone_number) as TextView?
                ?: return@run false
            missingId = R.id.text_title
            ViewBindings.findChildViewById(rootView, R.id.text_title) as TextView? ?: return@run false

            // 使用显式初始化创建绑定对象
            binding = CallRecordDialogBinding(
                rootView as CoordinatorLayout,
                btnCancel,
                btnConfirm,
                tvCallDuration,
                tvMessage,
                tvPhoneNumber
            )
            true
        }
        // Throws before setContentView, as generated view bindings do.
        if (!bound) {
            // The message uses the full resource name, e.g.
            // "com.belletec.zhujienote:id/text_message".
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
            return
        }
        
        setContentView(rootView)
        
        // 从 Intent 中获取通话信息
        val phoneNumber: String = intent.getStringExtra("phone_number") ?: ""
        // Missing extras default to 0 and a missing phone number to an empty string, so absent
        // values fail the check below.
        val startTime: Long = intent.getLongExtra("start_time", 0)
        val endTime: Long = intent.getLongExtra("end_time", 0)
        val duration: Long = intent.getLongExtra("duration", 0)
        
        // 验证数据
        if (startTime == 0L || endTime == 0L || duration == 0L) {
            Log.e("CallRecordDialogActivity", "无效的通话信息，关闭对话框")
            // A zero start time, end time or duration closes the activity before callInfo is set
            // or any text is shown; an empty phone number is still allowed.
            finish()
            return
        }
        
        val callInfo: CallInfo = CallInfo(
            phoneNumber = phoneNumber,
            startTime = startTime,
            endTime = endTime,
            duration = duration
        )
        this.callInfo = callInfo
        
        // 显示通话信息
        val displayPhoneNumber: String = if (callInfo.phoneNumber.length > 0) callInfo.phoneNumber else getString(R.string.text_unknown_phone_number)
        // An empty number shows the unknown-number string instead.
        binding.phoneText.text = displayPhoneNumber
        
        // 显示通话时长（使用向上取整的逻辑）
        val durationMinutesRoundedUp: Double = callInfo.durationInMinutesRoundedUp
        
        // 格式化显示时长：如果不足1分钟显示1分钟，否则显示向上取整的分钟数
        val durationText: String = if (durationMinutesRoundedUp >= 1.0) {
            // 如果正好是整数分钟，只显示分钟
            val roundedMinutes: Int = durationMinutesRoundedUp.toInt()
            val roundedDouble: Double = roundedMinutes.toDouble()
            // e.g. 3.0 gives roundedMinutes 3 and equals its double, so only minutes are shown;
            // 2.5 goes to the else branch.
            if (durationMinutesRoundedUp == roundedDouble) {
                getString(R.string.text_duration_minutes, roundedMinutes)
            } else {
                // 如果有小数部分，显示分钟和秒
                val seconds: Int = ((durationMinutesRoundedUp - roundedDouble) * 60.0).toInt()
                // e.g. 2.5 gives 2 minutes and (0.5 × 60) = 30 seconds; 2.01 gives 0.6 seconds,
                // which truncates to 0, so only the minutes are shown.
                if (seconds > 0) {
                    getString(R.string.text_minutes_seconds, roundedMinutes, seconds)
                } else {
                    getString(R.string.text_duration_minutes, roundedMinutes)
                }
            }
        } else {
            // Any value below 1.0, including zero, shows the one-minute string.
            getString(R.string.text_one_minute)
        }
        binding.durationText.text = durationText
        
        // 根据手机号是否存在显示不同的消息
        val hasPhoneNumber: Boolean = callInfo.phoneNumber.length > 0
        
        // 设置提示信息
        val messageText: String = if (hasPhoneNumber) {
            // The prompt uses a different format string depending on whether there is a phone
            // number; each reuses the already-formatted texts.
            getString(R.string.dialog_message_add_call_record_with_phone, 
                 displayPhoneNumber, durationText)
        } else {
            getString(R.string.dialog_message_add_call_record_no_phone, 
                 durationText)
        }
        binding.messageText.text = messageText
        
        // 设置按钮点击事件
        binding.cancelButton.setOnClickListener(
            CallRecordClickListener(this, 0)
        )
        
        binding.confirmButton.setOnClickListener(
            CallRecordClickListener(this, 1)
        )
    }
    
    public override fun onResume() {
        super.onResume()
        
        // 确保窗口在正确的位置显示
        window.decorView.bringToFront()
        // Runs on every resume, so the decor view is raised and laid out again each time the
        // activity returns to the foreground.
        window.decorView.requestLayout()
    }

}
