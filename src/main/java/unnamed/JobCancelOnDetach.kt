/*
 * Cancels the Job when the view first detaches from its window, then unregisters itself so that
 * later detaches do nothing.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.Job

class JobCancelOnDetach(val job: Job) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // 什么也不做
    }

    override fun onViewDetachedFromWindow(v: View) {
        // 移除监听
        v.removeOnAttachStateChangeListener(this)
        // 取消任务
        job.cancel()
    }
}
