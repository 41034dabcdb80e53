/*
 * Wraps 28 numbered actions plus a fallback in one Runnable, so that call sites can post varied
 * work without writing a class for each action. Each instance stores an untyped target and
 * payload. run casts both to the types its branch expects, so a mismatched pair throws
 * ClassCastException only when run executes, not when the runnable is built. The actions include
 * release-after-run wrappers, listener fan-out, date picker error text, navigation and dialogs
 * guarded by activity state, notification cleanup and scroll correction.
 */
package unnamed

import android.app.NotificationManager
import android.graphics.Rect
import android.graphics.Typeface
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.strictmode.Violation
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.belletec.zhujienote.LocalScheduledBackupFragment
import com.belletec.zhujienote.MainActivity
import com.belletec.zhujienote.R
import com.belletec.zhujienote.ReportFragment
import com.belletec.zhujienote.service.PhoneCallMonitorService
import com.belletec.zhujienote.util.UpdateManager
import com.belletec.zhujienote.view.PullDownDrawer
import java.io.BufferedReader
import java.util.Date
import kotlin.jvm.internal.Ref
import org.apache.commons.io.input.ReadAheadInputStream
import org.apache.xmlbeans.XmlCursor
import org.apache.xmlbeans.impl.store.Cursor
import org.apache.xmlbeans.impl.tool.CodeGenUtil

// Runs one of several small deferred actions, selected by kind, on target and payload.
class DispatchRunnable(
    val target: Any?,
    val payload: Any?,
    val kind: Int
) : Runnable {
    /**
     * owner is ignored: this constructor fixes kind 10, and run then hands rect and view to
     * VisibleRectHelper.applyRect.
     */
    constructor(owner: VisibleRectHelper, view: View, rect: Rect) : this(view, rect, 10)

    override fun run() {
        // Any kind outside 0 to 27 goes to the else branch, which runs target as the runnable and
        // then releases payload.
        when (kind) {
            0 -> {
                val items = payload as LongSparseArray<*>
                PlatformViewHelper.applySparseArray(target as androidx.compose.ui.platform.f, items)
            }

            // The release is in a finally block, so the releasable is freed even when the wrapped
            // runnable throws, and the exception still propagates after the release.
            1 -> {
                val releasable = target as Releasable
                try {
                    (payload as Runnable).run()
                } finally {
                    releasable.release()
                }
            }

            2 -> {
                CodeGenUtil.b(target as BufferedReader, payload as StringBuilder)
            }

            3 -> {
                val value = payload as ObservableValueHolder
                // value.value is read again for each listener, so a listener that changes the
                // holder changes what later listeners in the list receive.
                for (listener in target as List<ValueConsumer>) {
                    listener.accept(value.value)
                }
            }

            4 -> {
                val worker = target as ConstraintTrackingWorker
                val result = payload as ResultFuture
                // The choice between the two calls on worker.i is made while holding worker.f, so
                // it cannot interleave with other code that locks the same object.
                synchronized(worker.f) {
                    if (worker.h) {
                        worker.i.i(PendingResult())
                    } else {
                        worker.i.k(result)
                    }
                }
            }

            5 -> {
                Cursor.P2(target as Cursor, payload)
            }

            6 -> {
                Cursor.p3(target as Cursor, payload as XmlCursor.XmlBookmark)
            }

            7 -> {
                Cursor.g3(target as Cursor, payload as Map<*, *>)
            }

            8 -> {
                Cursor.Z2(target as Cursor, payload as Collection<*>)
            }

            // Sets a three-line error on the input field: the invalid-format message, the usage
            // line built from the payload text, and an example line with today's date in the
            // picker's format.
            9 -> {
                val picker = target as com.google.android.material.datepicker.f
                val text = payload as String
                val inputField = picker.a
                val format = picker.c
                val context = inputField.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                val usingFormat = context.getString(R.string.mtrl_picker_invalid_format_use)
                val sample = String.format(
                    usingFormat,
                    text.replace(' ', '\u00A0')
                )
                val example = context.getString(R.string.mtrl_picker_invalid_format_example)
                val sampleDate = String.format(
                    example,
                    format.format(Date(CalendarUtils.todayCalendar().timeInMillis)).replace(' ', '\u00A0')
                )
                inputField.setError("$invalidFormat\n$sample\n$sampleDate")
                picker.a()
            }

            10 -> {
                VisibleRectHelper.applyRect(
                    payload as Rect,
                    target as View
                )
            }

            11 -> {
                val tag = target as FragmentEffect
                val fragment = payload as androidx.fragment.app.z
                tag.a()
                if (androidx.fragment.app.u.G(2)) {
                    fragment.toString()
                }
            }

            12 -> {
                val tag = target as String
                val violation = payload as Violation
                // The violation is logged and then rethrown, so the exception escapes run into
                // whatever thread executes this runnable.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", violation)
                throw violation
            }

            13 -> {
                val error = payload as Exception
                // The toast shows a fixed prefix followed by the exception message. A null message
                // is rendered as the text null by the string template.
                Toast.makeText(
                    (target as LocalScheduledBackupFragment).requireContext(),
                    "\u4fdd\u5b58\u5907\u4efd\u8def\u5f84\u5931\u8d25: ${error.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }

            14 -> {
                val path = payload as String
                val activity = target as MainActivity
                // Posted work can outlive the activity, so the navigation is skipped once the
                // activity is finishing or destroyed. Kinds 15, 17 and 18 use the same guard.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    MainActivity.postToReportFragment(activity, Ref.IntRef(), path)
                }
            }

            15 -> {
                val itemId = payload as Int
                val activity = target as MainActivity
                if (!activity.isDestroyed && !activity.isFinishing) {
                    // When bottomNavigationView is null, the safe call skips the assignment and
                    // nothing happens.
                    activity.bottomNavigationView?.selectedItemId = itemId
                }
            }

            16 -> {
                val fragment = target as Ref.ObjectRef<*>
                val path = payload as String
                // The cast is inside the try, so a null or wrong-typed element ends in the catch
                // together with any sharing failure. The error is printed and not rethrown.
                try {
                    (fragment.element as ReportFragment).shareFile(path)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            17 -> {
                val context = payload as androidx.navigation.e
                val activity = target as MainActivity
                if (!activity.isDestroyed && !activity.isFinishing) {
                    // The two sets of options differ only when the current entry's id is
                    // splashFragment. In that case the first argument is splashFragment and the
                    // seventh is true; otherwise they are -1 and false.
                    try {
                        val current = context.g()?.i
                        context.l(
                            R.id.navigation_report,
                            null,
                            if (current != null && current == R.id.splashFragment) {
                                NavigationOptions(R.id.splashFragment, -1, -1, -1, true, false, true, false, -1)
                            } else {
                                NavigationOptions(-1, -1, -1, -1, true, false, false, false, -1)
                            }
                        )
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }

            18 -> {
                val result = payload as UpdateManager.UpdateCheckResult
                val activity = target as MainActivity
                // Shows the dialog with the result's version and force flag only while the
                // activity is alive. The check order differs from kind 14, but the effect is the
                // same.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    DragCallback.showUpdateDialog(
                        activity,
                        result.appVersion,
                        result.isForceUpdate
                    )
                }
            }

            19 -> {
                val manager = target as NotificationManager
                val service = payload as PhoneCallMonitorService
                try {
                    // On the first active notification with id 2002, the code cancels it, zeroes
                    // the call start time, empties the number, removes both saved keys and
                    // returns. With no match, all state is left unchanged.
                    for (notification in manager.activeNotifications) {
                        if (notification.id == 2002) {
                            manager.cancel(2002)
                            service.callStartTime.set(0L)
                            service.phoneNumber = ""
                            // Mode 0 is Context.MODE_PRIVATE, and apply writes the removals to
                            // disk asynchronously.
                            service.getSharedPreferences("call_info_prefs", 0)
                                .edit()
                                .remove("phone_number")
                                .remove("start_time")
                                .apply()
                            return
                        }
                    }
                } catch (exception: Exception) {
                    // Any exception from the scan or the cleanup is logged with the
                    // PhoneCallMonitorService tag instead of being thrown out of run.
                    LogHelper.errorWithPrefix(
                        "\u68c0\u67e5\u901a\u77e5\u72b6\u6001\u5931\u8d25: ",
                        exception.message,
                        "PhoneCallMonitorService"
                    )
                }
            }

            20 -> {
                val holder = target as ListenerRegistry
                val stateEvent = payload as StateEvent
                synchronized(holder.lock) {
                    val listeners = holder.listeners
                    // size is read once before the loop, so a listener added during the loop is
                    // not notified in this pass. Every listener receives the same event with
                    // false.
                    val size = listeners.size
                    var index = 0
                    while (index < size) {
                        val listener = listeners[index]
                        index++
                        (listener as StateListener).onStateChanged(stateEvent, false)
                    }
                }
            }

            21 -> {
                val drawer = target as PullDownDrawer
                val quoteView = payload as TextView
                // With quotes present, the picked string is wrapped in double quotes and passed to
                // showQuote. With none, a fallback message is shown at text size 24, which this
                // overload reads as sp.
                if (drawer.quotes.isNotEmpty()) {
                    val quote = "\"" + (kotlin.collections.a.F0(
                        drawer.quotes,
                        RandomSource
                    ) as String) + "\""
                    drawer.showQuote(quoteView, quote)
                } else {
                    quoteView.text = drawer.context.getString(R.string.text_no_quote_available)
                    quoteView.setTextSize(24.0f)
                }
            }

            22 -> {
                ReadAheadInputStream.a(
                    target as ReadAheadInputStream,
                    payload as ByteArray
                )
            }

            23 -> {
                ReportFragment.bindWebView(
                    target as ReportFragment,
                    payload as WebView
                )
            }

            24 -> {
                (target as TypefaceTarget).applyTypeface(payload as Typeface)
            }

            25 -> {
                val scrollView = target as NestedScrollView
                val target2 = payload as View
                // Keeps target2 at least 200 dp away from the visible bottom and the top. Example:
                // density 2 gives offset 400; screen height 2000 minus an inset of 600 gives
                // visibleBottom 1400; with scrollY 100, maxBottom is 1100.
                val offset = (200.0f * scrollView.context.resources.displayMetrics.density).toInt()
                val insets = RootInsetsProvider.get(scrollView.rootView)?.impl?.getInsets(8)
                // If the insets lookup returns null at any step, the bottom inset counts as 0.
                val bottomInset = insets?.bottom ?: 0

                val targetPos = IntArray(2)
                val containerPos = IntArray(2)
                target2.getLocationInWindow(targetPos)
                scrollView.getLocationInWindow(containerPos)

                // The window positions are subtracted and scrollY is added, which turns the
                // target's top into a coordinate within the scrolled content.
                val targetTop = targetPos[1] - containerPos[1] + scrollView.scrollY
                val visibleBottom = scrollView.context.resources.displayMetrics.heightPixels - bottomInset
                val minTop = scrollView.scrollY
                val targetBottom = targetTop + target2.height
                val maxBottom = visibleBottom + minTop - offset

                when {
                    // The bottom overflow is checked first, so a target taller than the window
                    // scrolls down. Example: top 1000 and height 200 give bottom 1200, delta 100,
                    // and the posted runnable gets scrollY 200.
                    targetBottom > maxBottom -> {
                        val delta = targetBottom - maxBottom
                        scrollView.post(ViewPostRunnable(scrollView, scrollView.scrollY + delta, 1))
                    }

                    targetTop < minTop + offset -> {
                        // delta is the new absolute scrollY, clamped at 0. Example: targetTop 300
                        // with minTop 100 gives 100 + (300 - 500) = -100, which becomes 0. The
                        // call then passes the changes from the current scrollX and scrollY.
                        var delta = scrollView.scrollY + (targetTop - (minTop + offset))
                        if (delta < 0) {
                            delta = 0
                        }
                        scrollView.v(0 - scrollView.scrollX, delta - scrollView.scrollY, false)
                    }
                }
            }

            26 -> {
                val manager = target as androidx.fragment.app.f
                val fragment = payload as androidx.fragment.app.z
                manager.b.remove(fragment)
                manager.c.remove(fragment)
            }

            27 -> {
                val preference = payload as DispatchItem
                ((target as DelegateHolder).delegate as ItemDispatcher).dispatch(preference, 3)
            }

            else -> {
                val releasable = payload as Releasable
                try {
                    (target as Runnable).run()
                } finally {
                    releasable.release()
                }
            }
        }
    }
}
