/*
 * Runs as a foreground service with an ongoing low-importance notification and registers one
 * call-state listener: a CallStateCallback on API 31 and later, or a PhoneStateListener on older
 * versions. The legacy listener forwards each change to onCallStateChanged, which records the
 * start in callStartTime and, on return to idle, posts showCallRecordDialog. The dialog uses
 * phoneNumber or, when that is empty, the newest call-log entry. onDestroy unregisters whichever
 * listener was registered.
 */
package com.belletec.zhujienote.service

import com.belletec.zhujienote.CallRecordDialogActivity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.CallLog
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.belletec.zhujienote.R
import com.belletec.zhujienote.util.ReadCallLogPermission
import java.util.concurrent.atomic.AtomicLong
import unnamed.CallStateCallback

/**
 * 通话时间捕获服务: a foreground service that follows the phone's call state. A call starts when
 * the line goes off-hook and ends when it is idle again; then CallRecordDialogActivity opens with
 * the number and the call's start and end times.
 */
class PhoneCallMonitorService : Service() {
    /**
     * Epoch-millisecond start of the call in progress, with 0 meaning no call; it is atomic so the
     * off-hook and idle transitions each take effect once.
     */
    val callStartTime = AtomicLong(0L)
    /**
     * Number captured by the pre-31 listener; it is cleared when the dialog uses it, so it cannot
     * carry over to the next call.
     */
    var phoneNumber = ""
    private var callStateCallback: CallStateCallback? = null
    private var phoneStateListener: PhoneStateListener? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A stop request ends the service without entering the foreground, and START_NOT_STICKY
        // keeps the system from recreating it.
        if (intent?.action == "com.belletec.zhujienote.ACTION_STOP_MONITORING") {
            stopSelf()
            return START_NOT_STICKY
        }
        val manager = getSystemService(NotificationManager::class.java)
        // Creating a channel that already exists does not add a second one, so this can run on
        // every start.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.call_monitor_channel_name), NotificationManager.IMPORTANCE_LOW)
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.call_monitor_channel_name))
            .setContentText(getString(R.string.call_monitor_notification_text))
            .setOngoing(true)
            .build()
        // Enters the foreground before the listener is registered; START_STICKY below asks the
        // system to recreate the service if it is killed.
        ServiceCompat.startForeground(this, 2001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        startListening()
        return START_STICKY
    }

    // A repeated start keeps the listener already registered.
    @Suppress("DEPRECATION")
    private fun startListening() {
        if (callStateCallback != null || phoneStateListener != null) {
            return
        }
        val telephonyManager = getSystemService(TelephonyManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val callback = CallStateCallback(this)
            // mainExecutor delivers the callbacks on the main thread.
            telephonyManager.registerTelephonyCallback(mainExecutor, callback)
            callStateCallback = callback
        } else {
            // Below API 31 the listener also hands over the number of an incoming call.
            val listener = object : PhoneStateListener() {
                override fun onCallStateChanged(state: Int, number: String?) {
                    // An empty number does not overwrite one captured earlier, so a number
                    // reported while ringing survives later updates that carry none.
                    if (!number.isNullOrEmpty()) {
                        phoneNumber = number
                    }
                    onCallStateChanged(this@PhoneCallMonitorService, state)
                }
            }
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
            phoneStateListener = listener
        }
    }

    @Suppress("DEPRECATION")
    override fun onDestroy() {
        val telephonyManager = getSystemService(TelephonyManager::class.java)
        // At most one of the two is non-null, matching the branch startListening took.
        callStateCallback?.let { telephonyManager.unregisterTelephonyCallback(it) }
        phoneStateListener?.let { telephonyManager.listen(it, PhoneStateListener.LISTEN_NONE) }
        callStateCallback = null
        phoneStateListener = null
        super.onDestroy()
    }

    /**
     * The newest call-log number. The system writes the entry just after the call ends, which is
     * why the dialog is opened after a short delay.
     */
    private fun lastCallNumber(): String {
        if (!ReadCallLogPermission().isGrantedPermission(this)) {
            return ""
        }
        // Sorted newest first, so the first row is the most recent entry; a null cursor or a null
        // number gives an empty string.
        contentResolver.query(
            CallLog.Calls.CONTENT_URI, arrayOf(CallLog.Calls.NUMBER), null, null, CallLog.Calls.DATE + " DESC"
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(0) ?: ""
            }
        }
        return ""
    }

    private fun showCallRecordDialog(startTime: Long, endTime: Long) {
        // The call-log lookup runs only when no number was captured.
        val number = phoneNumber.ifEmpty { lastCallNumber() }
        phoneNumber = ""
        Log.d(TAG, "通话结束，打开通话记录对话框")
        val intent = Intent(this, CallRecordDialogActivity::class.java).apply {
            putExtra("phone_number", number)
            putExtra("start_time", startTime)
            putExtra("end_time", endTime)
            // The duration is derived from the two times; for example, a start of 1000 and an end
            // of 61000 give 60000 ms.
            putExtra("duration", endTime - startTime)
            // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    companion object {
        private const val TAG = "PhoneCallMonitorService"
        private const val CHANNEL_ID = "call_monitor_channel"

        /**
         * Ringing changes nothing; off-hook starts the call once; idle ends a started call. A
         * missed call never goes off-hook, so it opens no dialog.
         */
        @JvmStatic
        fun onCallStateChanged(service: PhoneCallMonitorService, state: Int) {
            when (state) {
                // compareAndSet from 0 keeps the first off-hook time, so a repeated off-hook
                // report during the same call does not move the start.
                TelephonyManager.CALL_STATE_OFFHOOK -> service.callStartTime.compareAndSet(0L, System.currentTimeMillis())
                TelephonyManager.CALL_STATE_IDLE -> {
                    // getAndSet clears the start before the dialog is scheduled, so a duplicate
                    // idle report reads 0 and opens nothing.
                    val startTime = service.callStartTime.getAndSet(0L)
                    if (startTime > 0L) {
                        val endTime = System.currentTimeMillis()
                        // The end time is fixed here, so the one-second delay does not lengthen
                        // the reported duration.
                        Handler(Looper.getMainLooper()).postDelayed({ service.showCallRecordDialog(startTime, endTime) }, 1000L)
                    }
                }
            }
        }
    }
}
