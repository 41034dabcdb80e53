package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.belletec.zhujienote.RecordFragment;

/** Applies each animated height to the task list that RecordListResizer grows (mode 0) or resizes (mode 1). */
public final class RecordAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RecordFragment fragment;
    public final int mode;

    public RecordAnimatorListener(RecordFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View list = fragment.listHolder.recyclerView;
        list.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        list.requestLayout();
    }
}
