/*
 * Dialog click listener that picks one action by mode: quit the main activity and its process,
 * hand the click to ReportFragment, or open a document picker for a zip template upload. The
 * target object's type must match the mode, since each branch casts it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.belletec.zhujienote.MainActivity;
import com.belletec.zhujienote.ReportFragment;
import com.belletec.zhujienote.TemplateManagementFragment;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only mode 1 uses the clicked button index; mode 0 and the default ignore which button
        // was pressed.
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity)this.target;
                int i2 = 0;
                mainActivity.finish();
                // finish() only schedules the activity's end; killing the current pid right after
                // ends the whole process at once.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            case 1:
                // Passes the dialog and button index through, so ReportFragment decides what each
                // button does.
                ReportFragment.handleDialogClick((ReportFragment)this.target, dialogInterface, i);
                break;
            default:
                TemplateManagementFragment templateManagementFragment = (TemplateManagementFragment)this.target;
                // OPEN_DOCUMENT with the OPENABLE category and a zip MIME type limits the picker
                // to zip files that can be opened as streams.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("application/zip");
                androidx.activity.result.ActivityResultLauncher activityLauncher = templateManagementFragment.uploadTemplateLauncher;
                // The launcher must be assigned before this dialog can be clicked. When it is
                // missing, Intrinsics.throwUninitializedPropertyAccessException is called and throw null stops the click.
                if (activityLauncher == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uploadTemplateLauncher");
                    throw null;
                }
                // The chosen file comes back through the launcher's registered result callback,
                // not through this handler.
                activityLauncher.launch(intent);
                break;
        }
    }
}
