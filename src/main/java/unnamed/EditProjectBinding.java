package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belletec.zhujienote.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of layout fragment_edit_project (EditProjectFragment). */
public final class EditProjectBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final ImageButton btnBack;
  @NonNull public final MaterialButton btnCancel;
  @NonNull public final MaterialButton btnDelete;
  @NonNull public final MaterialButton btnEditLogo;
  @NonNull public final MaterialButton btnSave;
  @NonNull public final TextInputEditText editAddDate;
  @NonNull public final TextInputEditText editHourlyRate;
  @NonNull public final TextInputEditText editProjectAddress;
  @NonNull public final TextInputEditText editProjectDescription;
  @NonNull public final TextInputEditText editProjectName;
  @NonNull public final ImageView imageProjectLogo;
  @NonNull public final LinearLayout layoutImageUpload;

  private EditProjectBinding(@NonNull CoordinatorLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.btnBack = (ImageButton) v[0];
    this.btnCancel = (MaterialButton) v[1];
    this.btnDelete = (MaterialButton) v[2];
    this.btnEditLogo = (MaterialButton) v[3];
    this.btnSave = (MaterialButton) v[4];
    this.editAddDate = (TextInputEditText) v[5];
    this.editHourlyRate = (TextInputEditText) v[6];
    this.editProjectAddress = (TextInputEditText) v[7];
    this.editProjectDescription = (TextInputEditText) v[8];
    this.editProjectName = (TextInputEditText) v[9];
    this.imageProjectLogo = (ImageView) v[10];
    this.layoutImageUpload = (LinearLayout) v[11];
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int[] ids = {R.id.btn_back, R.id.btn_cancel, R.id.btn_delete, R.id.btn_edit_logo, R.id.btn_save,
        R.id.edit_add_date, R.id.edit_hourly_rate, R.id.edit_project_address,
        R.id.edit_project_description, R.id.edit_project_name, R.id.image_project_logo,
        R.id.layout_image_upload};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
      }
    }
    return new EditProjectBinding((CoordinatorLayout) root, views);
  }
}
