/*
 * Binds the fragment_home layout. inflate inflates the layout without attaching it, adds it to the
 * parent when asked, and hands it to bind. bind casts the root to FrameLayout, and the private
 * constructor then resolves eighteen child views by id through find. A layout that lacks any of
 * these ids fails at bind time, with the resource name in the error, rather than failing later
 * when the field is used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belletec.zhujienote.R;
import com.belletec.zhujienote.view.PullDownDrawer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout fragment_home. */
public final class HomeBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout frameContainer;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final PullDownDrawer pullDownDrawer;
  @NonNull public final TextView textCounts;
  @NonNull public final TextView textSummary;
  @NonNull public final TextView textTrend;
  @NonNull public final Button btnPrevWeek;
  @NonNull public final TextView textWeekRange;
  @NonNull public final Button btnNextWeek;
  @NonNull public final LinearLayout layoutWeekChart;
  @NonNull public final Button btnEditUser;
  @NonNull public final Button btnAddRecord;
  @NonNull public final Button btnTodayRecords;
  @NonNull public final Button btnRecords;
  @NonNull public final Button btnProjects;
  @NonNull public final FloatingActionButton fab;
  @NonNull public final FrameLayout overlay;
  @NonNull public final TextView textTaskCount;

  /**
   * Lookups run in field order, and the first missing id throws, so later ids are never checked.
   * Each find result is cast to its field's type at the call, so a view of the wrong class throws
   * ClassCastException here.
   */
  private HomeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.frameContainer = find(rootView, R.id.frame_container);
    this.scrollView = find(rootView, R.id.scroll_view);
    this.pullDownDrawer = find(rootView, R.id.pull_down_drawer);
    this.textCounts = find(rootView, R.id.text_counts);
    this.textSummary = find(rootView, R.id.text_summary);
    this.textTrend = find(rootView, R.id.text_trend);
    this.btnPrevWeek = find(rootView, R.id.btn_prev_week);
    this.textWeekRange = find(rootView, R.id.text_week_range);
    this.btnNextWeek = find(rootView, R.id.btn_next_week);
    this.layoutWeekChart = find(rootView, R.id.layout_week_chart);
    this.btnEditUser = find(rootView, R.id.btn_edit_user);
    this.btnAddRecord = find(rootView, R.id.btn_add_record);
    this.btnTodayRecords = find(rootView, R.id.btn_today_records);
    this.btnRecords = find(rootView, R.id.btn_records);
    this.btnProjects = find(rootView, R.id.btn_projects);
    this.fab = find(rootView, R.id.fab);
    this.overlay = find(rootView, R.id.overlay);
    this.textTaskCount = find(rootView, R.id.text_task_count);
  }

  /**
   * T is inferred from the field being assigned. findChildViewById returns null when no child has
   * the id, and that null is turned into an exception naming the resource, such as "…:id/fab",
   * instead of an unnamed null later.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent's layout params are applied, then attached by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Although parent is @Nullable, passing null with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given root is not a FrameLayout.
    return new HomeBinding((FrameLayout) rootView);
  }
}
