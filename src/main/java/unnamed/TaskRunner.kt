/*
 * Picks one of many unrelated actions by the integer taskId, and each branch casts target to the
 * type it expects before acting on it. An id paired with the wrong target type therefore fails
 * with ClassCastException before any work is done. Instances hold no state beyond these two
 * fields, so they can be handed to listeners and executors; branch 6 itself builds one with id 7
 * to cancel a Job. Id 14 runs the private emoji metadata loader, and any id outside 0 to 26 treats
 * target as a TimedSemaphore and ends its period.
 */
package unnamed

import android.animation.ValueAnimator
import android.os.Trace
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.work.CoroutineWorker
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.sidesheet.SideSheetBehavior
import com.belletec.zhujienote.EditRecordFragment
import com.belletec.zhujienote.HomeFragment
import com.belletec.zhujienote.R
import com.belletec.zhujienote.view.PullDownDrawer

import java.util.Objects

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.concurrent.TimedSemaphore
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableRunnable

/** Runs the action selected by [taskId] on [target]. */
class TaskRunner(@JvmField val target: Any, @JvmField val taskId: Int) :
    Runnable {

    /**
     * Fetches a font through the loader, builds a typeface and metadata repo from it, and reports
     * the outcome to the loader's callback while holding the loader lock. cleanUp follows on both
     * the success and the failure path.
     */
    private fun loadEmojiMetadata() {
        val loader = target as FontMetadataLoader
        synchronized(loader.lock) {
            // If the callback is already null, this returns without fetching anything and without
            // calling cleanUp.
            if (loader.callback == null) {
                return
            }
        }
        // Any throwable from fetching, mapping or parsing, including the result-code exception
        // below, is passed to onFailed and then followed by cleanUp.
        try {
            val font = loader.fetchFonts()
            val resultCode = font.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {}
            }
            // Only result code 0 continues. For example, code 1 throws with "(1)" in its message,
            // and the catch below forwards that exception to onFailed.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // The nested try/finally pairs keep the trace sections balanced. The inner
            // MetadataRepo.create section ends before the outer buildTypeface section, even when
            // the file check or the parse throws.
            val repo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceFactory.impl.createFromFonts(loader.context, arrayOf(font), 0)
                val buffer = FileBuffers.map(loader.context, font.uri)
                // Both the mapped buffer and the typeface must be non-null; if either is missing,
                // the load fails through the catch.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepo(typeface, MetadataParser.parse(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock and may be null by now. In that case the
            // repo is dropped without notice, but cleanUp still runs.
            synchronized(loader.lock) {
                loader.callback?.onLoaded(repo)
            }
            loader.cleanUp()
        } catch (e: Throwable) {
            synchronized(loader.lock) {
                loader.callback?.onFailed(e)
            }
            loader.cleanUp()
        }
    }

    /**
     * Each branch begins with its own cast of target, so the cast alone decides whether the id and
     * target types match.
     */
    override fun run() {
        @Suppress("UNCHECKED_CAST") when (taskId) {
            0 -> {
                val navController = target as androidx.navigation.e
                // A failure from this call is caught and only logged, so run() still returns
                // normally.
                try {
                    navController.l(
                        R.id.action_splashFragment_to_navigation_home, null, null
                    )
                } catch (e: Exception) {
                    Log.e("AddRecordFragment", "导航到主页失败", e)
                }
            }
            1 -> {
                val composeView = target as androidx.compose.ui.platform.c
                composeView.Q0 = false
                // The !! operator throws NullPointerException if K0 is null at this point.
                val event = composeView.K0!!
                // Only an event whose masked action is ACTION_HOVER_EXIT is passed to F. Any other
                // action is reported through ErrorReporter rather than thrown here.
                if (event.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
                    composeView.F(event)
                } else {
                    ErrorReporter.reportIllegalState("The ACTION_HOVER_EXIT event was not cleared.")
                }
            }
            2 -> {
                (target as ActionQueue).execute(true)
            }
            3 -> {
                (target as androidx.fragment.app.m).invalidateOptionsMenu()
            }
            4 -> {
                val holder = target as DeferredAction
                val runnable = holder.runnable
                // The stored runnable runs at most once: the field is cleared after it returns, so
                // a later run() does nothing. If the runnable throws, the field stays set.
                if (runnable != null) {
                    runnable.run()
                    holder.runnable = null
                }
            }
            5 -> {
                QueuedTask.process(target as QueuedTask)
            }
            6 -> {
                val worker = target as ConstraintTrackingWorker
                // When this value is a CancellationMarker, the whole branch does nothing and sets
                // no result.
                if (worker.i.a_3 !is CancellationMarker) {
                    // The as? cast turns a non-String value into null, so a missing, non-String or
                    // empty entry all lead to the log line and FailureResult.
                    val className =
                        worker.b_2.b.a["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"] as? String
                    val logger = WorkLogger.get()
                    if (className != null && className.length != 0) {
                        // The delegate is stored in worker.j before the null check, and the start
                        // call below reads it back from that field.
                        val delegate = worker.b_2.f.a(worker.a_3, className, worker.e)
                        worker.j = delegate
                        if (delegate == null) {
                            worker.i.i(FailureResult())
                        } else {
                            val workManager = androidx.work.impl.a.b(worker.a_3)
                            val workSpecDao = workManager.c.g()
                            // The WorkSpec is looked up by the string form of worker.b_2.a; if
                            // none is found, the result is FailureResult.
                            val workSpec: WorkSpec? = workSpecDao.getWorkSpec(worker.b_2.a.toString())
                            if (workSpec == null) {
                                worker.i.i(FailureResult())
                            } else {
                                val tracker = androidx.work.impl.constraints.a(Objects.requireNonNull(workManager.j))
                                val dispatcher: CoroutineDispatcher = workManager.d.a()
                                val job = androidx.work.impl.constraints.b.a(tracker, workSpec, dispatcher, worker)
                                // Cancels the constraint listening job once the worker's future completes.
                                worker.i.addListener(TaskRunner(job, 7), ListenerExecutor(1))
                                // If tracker.a(workSpec) is false, the result is RetryResult and
                                // the delegate is never started. If it is true, the delegate
                                // starts and its future gets a ListenerTask with id 4 on
                                // worker.b_2.d.
                                if (tracker.a(workSpec)) {
                                    try {
                                        val delegateWorker = worker.j
                                        val future = delegateWorker.start()
                                        future.addListener(ListenerTask(worker, future, 4), worker.b_2.d)
                                    } catch (e: Throwable) {
                                        // When start() throws, worker.h is read while worker.f is
                                        // held, and it decides between RetryResult and
                                        // FailureResult.
                                        synchronized(worker.f) {
                                            if (worker.h) {
                                                worker.i.i(RetryResult())
                                            } else {
                                                worker.i.i(FailureResult())
                                            }
                                        }
                                    }
                                } else {
                                    worker.i.i(RetryResult())
                                }
                            }
                        }
                    } else {
                        logger.log(WorkerLogTags.TAG, "No worker to delegate to.")
                        worker.i.i(FailureResult())
                    }
                }
            }
            7 -> {
                (target as Job).cancel(null)
            }
            8 -> {
                val worker = target as CoroutineWorker
                // worker.e is cancelled only when worker.f.a_3 holds a CancellationMarker;
                // otherwise this branch does nothing.
                if (worker.f.a_3 is CancellationMarker) {
                    worker.e.cancel()
                }
            }
            9 -> {
                CallbackDispatcher.dispatch(4, target as ArrayList<*>)
            }
            10 -> {
                val controller = target as DropdownController
                // The popup state is read once and handed to onPopupStateChanged before the field
                // is updated. During that callback, popupShowing therefore still holds the
                // previous value.
                val popupShowing = controller.textView.isPopupShowing
                controller.onPopupStateChanged(popupShowing)
                controller.popupShowing = popupShowing
            }
            11 -> {
                val fragment = target as EditRecordFragment
                // The adapter may be null. The list is invalidated and laid out again either way,
                // and only the data refresh is skipped.
                val adapter = (fragment.binding.recyclerView as RecyclerView).adapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
                (fragment.binding.recyclerView as RecyclerView).invalidate()
                (fragment.binding.recyclerView as RecyclerView).requestLayout()
            }
            12 -> {
                (target as ThreadLocal<*>).remove()
            }
            13 -> {
                Failable.e(target as FailableRunnable<Throwable>)
            }
            14 -> {
                loadEmojiMetadata()
            }
            15 -> {
                Functions.l(target as Functions.FailableRunnable<Throwable>)
            }
            16 -> {
                // Views are raised in the order container, then fab, then overlay, so where they
                // share a parent the overlay ends last. The explicit Z values then give the
                // overlay 102 and the fab 101, keeping the overlay the higher of the two.
                val fragment = target as HomeFragment
                (fragment.binding.frameContainer as FrameLayout).bringToFront()
                (fragment.binding.fab as FloatingActionButton).bringToFront()
                fragment.binding.overlay.bringToFront()
                val fab = fragment.binding.fab as FloatingActionButton
                ViewCompatHelper.setZ(fab, 101.0f)
                ViewCompatHelper.setZ(fragment.binding.overlay, 102.0f)
                (fragment.binding.frameContainer as FrameLayout).invalidate()
                (fragment.binding.frameContainer as FrameLayout).requestLayout()
            }
            17 -> {
                val task = target as FragmentTask
                val fragment = task.fragment
                // The branch proceeds only while the fragment is added, not being removed, and its
                // activity is not gone. Otherwise the pending callback stays stored and executed
                // is left unchanged.
                if (fragment.isAdded && !fragment.isRemoving && !ActivityState.isGone(fragment.activity)) {
                    val callback = task.pendingCallback
                    // The field is cleared before the callback runs, so a nested run() on the same
                    // task finds null. The callback's action must be a Runnable, or the cast
                    // throws.
                    task.pendingCallback = null
                    if (callback != null) {
                        (callback.action as Runnable).run()
                    }
                    task.executed = true
                    fragment.complete()
                }
            }
            18 -> (target as TickCounter).count++
            19 -> (target as UpdateTarget).update()
            20 -> {
                val tracker = target as AppLifecycleTracker
                val registry = tracker.registry
                // ON_PAUSE is sent only when resumedCount is 0. ON_STOP additionally needs
                // startedCount to be 0 and pauseSent to be true, which may have been set by this
                // call or an earlier one. For example, with resumed 0 and started 1, only ON_PAUSE
                // goes out.
                if (tracker.resumedCount == 0) {
                    tracker.pauseSent = true
                    registry.handleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    registry.handleEvent(Lifecycle.Event.ON_STOP)
                    tracker.stopSent = true
                }
            }
            21 -> {
                val fragment = target as PullDownDrawer
                val TAG = "PullDownDrawer"
                // Each line is trimmed and blank lines are dropped. For example, "  hi  " is
                // stored as "hi", and a line holding only spaces is skipped.
                val quoteList = mutableListOf<String>()
                var inputStream: java.io.InputStream? = null
                try {
                    // 从assets目录读取quotes.txt
                    inputStream = fragment.context.assets.open("quotes.txt")
                    // 按行读取内容
                    val reader = java.io.BufferedReader(
                        java.io.InputStreamReader(inputStream, kotlin.text.Charsets.UTF_8)
                    )
                    reader.useLines { lines ->
                        lines.forEach { line ->
                            val trimmedLine = line.trim() // 使用Kotlin标准库的 trim
                            // 过滤掉空行并添加到列表中
                            if (trimmedLine.isNotEmpty()) {
                                quoteList.add(trimmedLine)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // On failure, the lines read so far stay in the list, and it is still assigned
                    // below with useListQuotes set to true. The result may therefore be empty or
                    // partial.
                    android.util.Log.e(TAG, "读取quotes.txt失败", e)
                } finally {
                    // 确保输入流被关闭
                    inputStream?.close()
                }
                // 将结果赋值给属性
                fragment.quotes = quoteList
                fragment.useListQuotes = true
            }
            22 -> {
                (target as RefreshTarget).refresh()
            }
            23 -> {
                val holder = target as VH
                val itemWidth =
                    holder.itemView.width
                // A width of 0 or less, as before layout, leaves the image untouched. Otherwise
                // the image gets 75% using integer math: a 333 px item gives 24975 / 100 = 249 px.
                if (itemWidth > 0) {
                    val imageWidth = itemWidth * 75 / 100
                    val imageView =
                        holder.imageView
                    val params: ViewGroup.LayoutParams =
                        imageView.layoutParams
                    params.width = imageWidth
                    // Reassigning layoutParams rather than only mutating the object makes the view
                    // request a new layout.
                    imageView.layoutParams =
                        params
                }
            }
            24 -> {
                val recyclerView = target as RecyclerView
                // The list is measured at its current width exactly and with unbounded height,
                // which yields the full height its content wants.
                recyclerView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        recyclerView.width, View.MeasureSpec.EXACTLY
                    ), View.MeasureSpec.makeMeasureSpec(
                        0, View.MeasureSpec.UNSPECIFIED
                    )
                )
                val targetHeight = recyclerView.measuredHeight
                // The list is collapsed to height 0 first, so the 300 ms decelerating animation
                // grows it from nothing up to targetHeight.
                recyclerView.getLayoutParams().height = 0
                recyclerView.requestLayout()
                val animator = ValueAnimator.ofInt(
                    0, targetHeight
                )
                animator.duration = 300
                animator.interpolator = DecelerateInterpolator()
                // Each frame writes the animated int into the layout height and requests layout.
                // The last frame leaves the height fixed at targetHeight instead of restoring the
                // original setting.
                animator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    recyclerView.getLayoutParams().height = value
                    recyclerView.requestLayout()
                }
                animator.start()
            }
            25 -> {
                ScheduledCallback.fire(target as ScheduledCallback)
            }
            26 -> {
                val sheetDialog = target as StateSettler
                // animating is cleared first. If behavior.i exists and is settling, the dialog
                // animates to its stored state; otherwise behavior.s gets that state only when
                // behavior.h equals 2, and in every other case nothing else happens.
                sheetDialog.animating = false
                val behavior = sheetDialog.behavior as SideSheetBehavior<*>
                val bounds = behavior.i
                if (bounds != null && bounds.isSettling()) {
                    sheetDialog.animateToState(
                        sheetDialog.state
                    )
                } else if (behavior.h == 2) {
                    behavior.s(
                        sheetDialog.state
                    )
                }
            }
            else -> {
                (target as TimedSemaphore).endOfPeriod()
            }
        }
    }
}
