/*
 * A RatingBar with the AppCompat rating-bar style whose helper loads its attributes; when the
 * helper holds a sample tile bitmap, measuring widens the bar to one tile per star.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.belletec.zhujienote.R;

public final class StarRatingBar extends RatingBar {

  public final AppCompatProgressBarHelper helper;

  public StarRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs, R.attr.ratingBarStyle);
    ThemeUtils.checkAppCompatTheme(this, getContext());
    helper = new AppCompatProgressBarHelper(this);
    helper.loadFromAttributes(attrs, R.attr.ratingBarStyle);
  }

  @Override
  public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    Bitmap sample = (Bitmap) helper.getSampleTile();
    if (sample != null) {
      // Example: a 24 px tile and 5 stars ask for 120 px, resolved against the width spec; the
      // height keeps the value super measured.
      final int width = sample.getWidth() * getNumStars();
      setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, 0),
          getMeasuredHeight());
    }
  }
}
