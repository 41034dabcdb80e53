/*
 * Binds fragment_edit_record's seventeen views by looking each id up from a table and passing the
 * results to the private constructor as one array. inflate always inflates detached, attaches to
 * parent only on request, then delegates to bind. bind also works on a root inflated elsewhere.
 * getRoot returns that root as the CoordinatorLayout it was cast to.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belletec.zhujienote.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout fragment_edit_record. */
public final class RecyclerHolder implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final MaterialButton addExpenseButton;
  @NonNull public final MaterialButton button15;
  @NonNull public final MaterialButton button30;
  @NonNull public final MaterialButton button45;
  @NonNull public final MaterialButton button60;
  @NonNull public final MaterialButton cancelButton;
  @NonNull public final TextInputEditText descriptionInput;
  @NonNull public final TextInputEditText durationInput;
  @NonNull public final TextInputEditText endTimeInput;
  @NonNull public final TextInputLayout endTimeLayout;
  @NonNull public final MaterialAutoCompleteTextView projectInput;
  @NonNull public final RecyclerView recyclerActions;
  @NonNull public final MaterialButton saveButton;
  @NonNull public final TextInputEditText startTimeInput;
  @NonNull public final TextInputLayout startTimeLayout;
  @NonNull public final MaterialAutoCompleteTextView subProjectInput;
  @NonNull public final TextView totalText;

  /**
   * The array index is the only link between an id and its field: v[i] holds the view found for
   * ids[i] in bind, so both lists must stay in the same order. For example, ids[11] is
   * recycler_expenses, which lands in v[11] and becomes recyclerActions.
   */
  private RecyclerHolder(@NonNull CoordinatorLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.addExpenseButton = (MaterialButton) v[0];
    this.button15 = (MaterialButton) v[1];
    this.button30 = (MaterialButton) v[2];
    this.button45 = (MaterialButton) v[3];
    this.button60 = (MaterialButton) v[4];
    this.cancelButton = (MaterialButton) v[5];
    this.descriptionInput = (TextInputEditText) v[6];
    this.durationInput = (TextInputEditText) v[7];
    this.endTimeInput = (TextInputEditText) v[8];
    this.endTimeLayout = (TextInputLayout) v[9];
    this.projectInput = (MaterialAutoCompleteTextView) v[10];
    this.recyclerActions = (RecyclerView) v[11];
    this.saveButton = (MaterialButton) v[12];
    this.startTimeInput = (TextInputEditText) v[13];
    this.startTimeLayout = (TextInputLayout) v[14];
    this.subProjectInput = (MaterialAutoCompleteTextView) v[15];
    this.totalText = (TextView) v[16];
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that root is the layout root rather than the parent
    // before bind casts it.
    View root = inflater.inflate(R.layout.fragment_edit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerHolder bind(@NonNull View rootView) {
    // Seventeen ids, one per field. Adding or removing one means editing this table and the
    // constructor together and shifting every later index.
    int[] ids = {R.id.btn_add_expense, R.id.btn_15min, R.id.btn_30min, R.id.btn_45min, R.id.btn_60min,
        R.id.btn_cancel, R.id.edit_activity_description, R.id.edit_duration_minutes, R.id.edit_end_time,
        R.id.layout_end_time, R.id.edit_project_name, R.id.recycler_expenses, R.id.btn_save, R.id.edit_start_time,
        R.id.layout_start_time, R.id.edit_subproject_name, R.id.text_total_amount};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first id that is not found stops the loop and throws with its full resource name, so
      // the message tells which view the layout lacks.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // rootView must be a CoordinatorLayout, and only this cast checks it.
    return new RecyclerHolder((CoordinatorLayout) rootView, views);
  }
}
