/*
 * Handles clicks on a project-editing screen, with kind choosing the action. Kind 0, and any value
 * above 4 or below 0, goes back one step in navigation. Kind 1 asks for confirmation before
 * deleting, and kinds 2 to 4 open the image picker. Each instance holds the fragment it acts on
 * and uses that fragment's context, strings or launcher at click time.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.belletec.zhujienote.DeleteConfirmClickListener;
import com.belletec.zhujienote.EditProjectFragment;
import com.belletec.zhujienote.R;

public final class ProjectClickListener implements View.OnClickListener {
    public final int kind;
    public final EditProjectFragment fragment;

    public ProjectClickListener(EditProjectFragment frag, int kind) {
        this.kind = kind;
        this.fragment = frag;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditProjectFragment frag = this.fragment;
                NavigationHelper.findNavController(frag).navigateUp();
                return;
            case 1:
                EditProjectFragment frag2 = this.fragment;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached, so the click must arrive while the fragment is attached.
                DialogBuilder dialogBuilder = new DialogBuilder(frag2.requireContext());
                String title = frag2.getString(R.string.dialog_title_confirm_delete);
                // Title and message are written directly into the builder's params, so they must
                // be set before show is called.
                DialogParams alertParams = (DialogParams) dialogBuilder.params;
                alertParams.title = title;
                alertParams.message = frag2.getString(R.string.dialog_message_delete_project);
                // Only the positive button gets a listener, a DeleteConfirmClickListener for this
                // fragment with kind 1. The negative button has a fixed label and no listener.
                dialogBuilder.setPositiveButton(frag2.getString(R.string.btn_delete), new DeleteConfirmClickListener(frag2, 1));
                dialogBuilder.setNegativeButton("取消", null);
                dialogBuilder.show();
                return;
            case 2:
                EditProjectFragment frag3 = this.fragment;
                frag3.getImagePickerLauncher().launch("image/*");
                return;
            case 3:
                EditProjectFragment frag4 = this.fragment;
                frag4.getImagePickerLauncher().launch("image/*");
                return;
            case 4:
                EditProjectFragment frag5 = this.fragment;
                frag5.getImagePickerLauncher().launch("image/*");
                return;
            default:
                EditProjectFragment frag6 = this.fragment;
                NavigationHelper.findNavController(frag6).navigateUp();
                return;
        }
    }
}
