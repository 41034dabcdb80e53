/*
 * Holds the add-record screen's views as final fields. The constructor only stores the sixteen
 * references it is given, and getRoot returns the CoordinatorLayout at the top of the layout.
 * Nothing here inflates a layout or looks a view up by id. Whoever constructs it must pass every
 * view, and the @NonNull annotations are not checked at runtime.
 */
package unnamed;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of layout fragment_add_record; AddRecordFragment looks the views up itself. */
public final class FragmentAddRecordBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which is typed as CoordinatorLayout so callers get
   * the concrete layout class.
   */
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final MaterialButton btn15min;
  @NonNull public final MaterialButton btn30min;
  @NonNull public final MaterialButton btn45min;
  @NonNull public final MaterialButton btn60min;
  @NonNull public final MaterialButton btnAddExpense;
  @NonNull public final MaterialButton btnCancel;
  @NonNull public final MaterialButton btnSave;
  @NonNull public final TextInputEditText editActivityDescription;
  @NonNull public final TextInputEditText editDurationMinutes;
  @NonNull public final TextInputEditText editEndTime;
  /**
   * The project and subproject fields are MaterialAutoCompleteTextView, unlike the other inputs,
   * so they can show a dropdown of suggestions.
   */
  @NonNull public final MaterialAutoCompleteTextView editProjectName;
  @NonNull public final TextInputEditText editStartTime;
  @NonNull public final MaterialAutoCompleteTextView editSubprojectName;
  /**
   * A RecyclerView draws nothing until a layout manager and an adapter are set on it.
   */
  @NonNull public final RecyclerView recyclerExpenses;
  @NonNull public final TextView toolbarTitle;

  /**
   * Arguments are positional, and many share a type: seven MaterialButtons and four
   * TextInputEditTexts. Swapping two of them still compiles but binds the wrong view, so the order
   * must match the parameter list exactly.
   */
  public FragmentAddRecordBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btn15min,
      @NonNull MaterialButton btn30min, @NonNull MaterialButton btn45min, @NonNull MaterialButton btn60min,
      @NonNull MaterialButton btnAddExpense, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText editActivityDescription, @NonNull TextInputEditText editDurationMinutes,
      @NonNull TextInputEditText editEndTime, @NonNull MaterialAutoCompleteTextView editProjectName,
      @NonNull TextInputEditText editStartTime, @NonNull MaterialAutoCompleteTextView editSubprojectName,
      @NonNull RecyclerView recyclerExpenses, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btn15min = btn15min;
    this.btn30min = btn30min;
    this.btn45min = btn45min;
    this.btn60min = btn60min;
    this.btnAddExpense = btnAddExpense;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.editActivityDescription = editActivityDescription;
    this.editDurationMinutes = editDurationMinutes;
    this.editEndTime = editEndTime;
    this.editProjectName = editProjectName;
    this.editStartTime = editStartTime;
    this.editSubprojectName = editSubprojectName;
    this.recyclerExpenses = recyclerExpenses;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Satisfies ViewBinding with a covariant return type, so no cast is needed to use the root as a
   * CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
