package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of layout fragment_add_project; AddProjectFragment looks the views up itself. */
public final class AddProjectBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final ImageButton btnBack;
  @NonNull public final MaterialButton btnCancel;
  @NonNull public final MaterialButton btnSave;
  @NonNull public final TextInputEditText editAddDate;
  @NonNull public final TextInputEditText editHourlyRate;
  @NonNull public final TextInputEditText editProjectAddress;
  @NonNull public final TextInputEditText editProjectDescription;
  @NonNull public final TextInputEditText editProjectName;
  @NonNull public final LinearLayout layoutImageUpload;
  @NonNull public final LinearLayout layoutUploadHint;
  @NonNull public final ImageView projectImage;

  public AddProjectBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText editAddDate, @NonNull TextInputEditText editHourlyRate,
      @NonNull TextInputEditText editProjectAddress, @NonNull TextInputEditText editProjectDescription,
      @NonNull TextInputEditText editProjectName, @NonNull LinearLayout layoutImageUpload,
      @NonNull LinearLayout layoutUploadHint, @NonNull ImageView projectImage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.editAddDate = editAddDate;
    this.editHourlyRate = editHourlyRate;
    this.editProjectAddress = editProjectAddress;
    this.editProjectDescription = editProjectDescription;
    this.editProjectName = editProjectName;
    this.layoutImageUpload = layoutImageUpload;
    this.layoutUploadHint = layoutUploadHint;
    this.projectImage = projectImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
