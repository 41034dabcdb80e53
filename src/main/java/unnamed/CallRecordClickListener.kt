/*
 * Handles clicks in the call-record dialog. Mode 0 just closes the activity. Any other mode opens
 * MainActivity with the call's start and end times, plus the phone number when there is one, and
 * then closes the dialog. That work depends on activity.callInfo, and a null value makes the click
 * do nothing. Logging runs only once the logger has been initialized. An exception while starting
 * or logging is recorded and shown as a short toast, and the dialog stays open.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.belletec.zhujienote.CallRecordDialogActivity
import com.belletec.zhujienote.MainActivity
import com.belletec.zhujienote.logger.LokiLogger

class CallRecordClickListener(
    val activity: CallRecordDialogActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                this.activity.finish()
            }
            else -> {
                val callInfo = activity.callInfo ?: return

                try {
                    // 直接跳转到添加记录界面
                    val intent = Intent(activity, MainActivity::class.java).apply {
                        action = "com.belletec.zhujienote.ACTION_CALL_RECORD"
                        // With NEW_TASK plus CLEAR_TOP, activities above an existing MainActivity
                        // in its task are closed instead of a new screen being stacked on top.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("startTime", callInfo.startTime)
                        putExtra("endTime", callInfo.endTime)
                        // An empty number leaves the extra out entirely, so the receiver finds no
                        // phoneNumber key rather than an empty string.
                        if (callInfo.phoneNumber.isNotEmpty()) {
                            putExtra("phoneNumber", callInfo.phoneNumber)
                        }
                    }
                    activity.startActivity(intent)

                    // hasPhoneNumber repeats the same emptiness test. duration is the rounded-up
                    // minute count that callInfo exposes.
                    if (LokiLogger.isInitialized()) {
                        val hasPhoneNumber = callInfo.phoneNumber.isNotEmpty()
                        LokiLogger.getInstance().info(
                            "从通话记录创建记录（用户操作）",
                            mapOf(
                                "module" to "call_record",
                                "action" to "create_from_call",
                                "screen" to "CallRecordDialogActivity"
                            ),
                            mapOf(
                                "hasPhoneNumber" to hasPhoneNumber,
                                "duration" to callInfo.durationInMinutesRoundedUp,
                                "creationMethod" to "call_record"
                            )
                        )
                    }

                    // Reached only after startActivity and logging succeed; on an exception, the
                    // catch block runs instead and the dialog stays open.
                    activity.finish()
                } catch (e: Exception) {
                    MiscUtils2.logError(
                        "导航到添加记录界面失败: ",
                        e.message,
                        "CallRecordDialogActivity",
                        e
                    )

                    if (LokiLogger.isInitialized()) {
                        LokiLogger.getInstance().error(
                            "从通话记录创建记录失败",
                            e,
                            mapOf(
                                "module" to "call_record",
                                "action" to "create_from_call",
                                "screen" to "CallRecordDialogActivity"
                            )
                        )
                    }

                    // The message is interpolated directly, so a null e.message shows as the text
                    // null.
                    Toast.makeText(
                        activity,
                        "打开添加记录界面失败: ${e.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
