/*
 * Holds direct references to the views of the fragment_record layout so a screen can reach them
 * without repeated lookups. The private constructor finds every view once from the root
 * LinearLayout. inflate is the only path that creates an instance, and getRoot returns that root
 * for display. The fields cover a month header with previous and next buttons, the calendar, a
 * task section header with a count and an expand icon, a task list, a selection bar with a count
 * and delete and cancel buttons, and the record list with its empty-state views.
 */
package com.belletec.zhujienote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.belletec.zhujienote.R;
import com.belletec.zhujienote.view.CustomCalendarView;

/** View binding of layout fragment_record. */
public final class FragmentRecordBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and exposed only through getRoot.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageButton btnPrevMonth;
  @NonNull public final ImageButton btnNextMonth;
  @NonNull public final TextView monthText;
  @NonNull public final CustomCalendarView calendarView;
  @NonNull public final LinearLayout taskHeader;
  @NonNull public final TextView taskCountText;
  @NonNull public final ImageView expandIcon;
  @NonNull public final RecyclerView taskRecyclerView;
  @NonNull public final TextView emptyTaskText;
  @NonNull public final LinearLayout selectionBar;
  @NonNull public final TextView selectionCountText;
  @NonNull public final Button btnDeleteSelected;
  @NonNull public final Button btnCancelSelection;
  @NonNull public final TextView totalText;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView emptyText;
  @NonNull public final LinearLayout emptyLayout;
  @NonNull public final TextView hintText;

  /**
   * Each field is found by id once, here; findViewById searches the root's whole subtree, not just
   * its direct children, so nested views resolve as well.
   */
  private FragmentRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    btnPrevMonth = rootView.findViewById(R.id.btn_prev_month);
    btnNextMonth = rootView.findViewById(R.id.btn_next_month);
    monthText = rootView.findViewById(R.id.text_month);
    calendarView = rootView.findViewById(R.id.calendar_view);
    taskHeader = rootView.findViewById(R.id.layout_task_header);
    taskCountText = rootView.findViewById(R.id.text_task_count);
    expandIcon = rootView.findViewById(R.id.icon_expand);
    taskRecyclerView = rootView.findViewById(R.id.recycler_tasks);
    emptyTaskText = rootView.findViewById(R.id.text_empty_tasks);
    selectionBar = rootView.findViewById(R.id.layout_selection_bar);
    selectionCountText = rootView.findViewById(R.id.text_selection_count);
    btnDeleteSelected = rootView.findViewById(R.id.btn_delete_selected);
    btnCancelSelection = rootView.findViewById(R.id.btn_cancel_selection);
    totalText = rootView.findViewById(R.id.text_total);
    recyclerView = rootView.findViewById(R.id.recycler_records);
    emptyText = rootView.findViewById(R.id.text_empty);
    emptyLayout = rootView.findViewById(R.id.layout_empty);
    hintText = rootView.findViewById(R.id.text_hint);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent only supplies layout parameters and the call returns the
    // layout's own root rather than the parent; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root element to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new FragmentRecordBinding((LinearLayout) root);
  }
}
