/*
 * Watches a RecyclerView's scrolling. A vertical move larger than the fragment's scrollThreshold
 * posts a BottomBarVisibilityRunnable to the activity's UI thread, with one code for downward and
 * another for upward movement. When the list uses a LinearLayoutManager, the fragment is then
 * asked to load more records near the end.
 */
package com.belletec.zhujienote

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import unnamed.BottomBarVisibilityRunnable

class RecordScrollListener(val fragment: RecordFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // --- Part 1: Show/Hide Bottom Navigation Bar (Visibility Control) ---
        val activity = fragment.getActivity() as? MainActivity
        // Moves at or below scrollThreshold are ignored. The bar logic is also skipped when the
        // fragment has no activity or its host is not a MainActivity.
        if (activity != null && Math.abs(dy) > fragment.scrollThreshold) {
            val bottomNav =
                activity.bottomNavigationView
            if (dy > 0) {
                // 向下滑动 (Scrolling Down)
                if (bottomNav != null && !activity.isDestroyed && !activity.isFinishing) {
                    activity.runOnUiThread(BottomBarVisibilityRunnable(activity, 1))
                }
            } else {
                // 向上滑动 (Scrolling Up)
                if (bottomNav != null && !activity.isDestroyed && !activity.isFinishing) {
                    activity.runOnUiThread(BottomBarVisibilityRunnable(activity, 4))
                }
            }
        }

        // --- Part 2: Pagination Logic (Endless Scroll) ---
        val layoutManager = recyclerView.getLayoutManager()
        // Pagination needs a last visible position, which this code only reads from a
        // LinearLayoutManager.
        if (layoutManager !is LinearLayoutManager) return

        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // 检查是否接近底部（剩余 3 项以内）
        val loadingBlocked =
            fragment.isLoading || !fragment.hasMoreRecords
        // With 20 items, a last visible position of 17 or more triggers a load. With an empty list
        // the bound is -3 and the no-position value -1 passes, so loading is requested. While
        // isLoading is true, repeated scroll callbacks request nothing more.
        if (!loadingBlocked && lastVisibleItemPosition >= totalItemCount - 3) {
            fragment.loadMoreRecords()
        }
    }
}
