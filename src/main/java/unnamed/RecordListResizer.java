/*
 * Fits a RecordFragment's RecyclerView height to its content in two steps. Mode 0 sets the height
 * to wrap content, requests layout and posts a mode-1 instance to the view. Mode 1 measures the
 * list at its current width with unbounded height and animates the height to the measured value
 * through RecordAnimatorListener. The animate flag is carried from the first step into the second.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.belletec.zhujienote.RecordFragment;

public final class RecordListResizer implements Runnable {
    public final int mode;
    public final RecordFragment fragment;
    public final boolean animate;

    public RecordListResizer(RecordFragment recordFragment, boolean z, int i) {
        this.mode = i;
        this.fragment = recordFragment;
        this.animate = z;
    }

    @Override
    public final void run() {
        switch (mode) {
            // In mode 0, -2 is ViewGroup.LayoutParams.WRAP_CONTENT. The measuring step is posted
            // to run in a later message rather than inline.
            case 0:
                ((RecyclerView) fragment.listHolder.recyclerView).getLayoutParams().height = -2;
                ((RecyclerView) fragment.listHolder.recyclerView).requestLayout();
                ((RecyclerView) fragment.listHolder.recyclerView).post(new RecordListResizer(fragment, animate, 1));
                break;
            default:
                View recyclerView = (RecyclerView) fragment.listHolder.recyclerView;
                // The width spec is fixed at the current width (EXACTLY), and height mode 0 is
                // UNSPECIFIED, so the measured height is the full content height.
                recyclerView.measure(View.MeasureSpec.makeMeasureSpec(((RecyclerView) fragment.listHolder.recyclerView).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, 0));
                int measuredHeight = ((RecyclerView) fragment.listHolder.recyclerView).getMeasuredHeight();
                // A collapsed list grows from zero; otherwise only height changes are animated
                if (animate && ((RecyclerView) fragment.listHolder.recyclerView).getHeight() == 0) {
                    // This path expands the list from 0 over 300 ms, using listener kind 0.
                    ValueAnimator animator2 = ValueAnimator.ofInt(0, measuredHeight);
                    animator2.setDuration(300);
                    animator2.setInterpolator(new DecelerateInterpolator());
                    animator2.addUpdateListener(new RecordAnimatorListener(fragment, 0));
                    animator2.start();
                    break;
                }
                int currentHeight = ((RecyclerView) fragment.listHolder.recyclerView).getHeight();
                // Equal heights start no animation. For example, current 400 and measured 520
                // animate 400→520 over 200 ms. A zero height with animate false also takes this
                // path, from 0.
                if (currentHeight != measuredHeight) {
                    ValueAnimator animator = ValueAnimator.ofInt(currentHeight, measuredHeight);
                    animator.setDuration(200);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.addUpdateListener(new RecordAnimatorListener(fragment, 1));
                    animator.start();
                }
                break;
        }
    }
}
