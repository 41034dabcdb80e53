package unnamed;

import android.view.View;
import android.widget.EditText;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.TemplateEditFragment;
import com.belletec.zhujienote.TemplateNameSaveListener;
import com.belletec.zhujienote.data.ReportTemplate;

/**
 * Handles two buttons on a template-editing screen, chosen by mode. Mode 0 navigates up from the
 * fragment. Any other mode opens a dialog for renaming the fragment's current template. The
 * dialog's text field starts with the current name. Its save button hands the field, fragment, old
 * name and template to TemplateNameSaveListener, and cancel only dismisses the dialog.
 */
public final class TemplateEditClickListener implements View.OnClickListener {
    public final int mode;
    public final TemplateEditFragment fragment;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TemplateEditFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                NavigationHelper.findNavController(fragment).navigateUp();
                return;
            default:
                ReportTemplate template = fragment.template;
                // If no template is loaded, the click does nothing.
                if (template != null) {
                    String name = template.getName();
                    EditText editText = new EditText(fragment.requireContext());
                    editText.setText(name);
                    editText.setHint(fragment.getString(R.string.hint_template_name));
                    // Input type 1 is plain text.
                    editText.setInputType(1);
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext());
                    // The empty title and message leave the text field as the dialog's only
                    // content.
                    builder.setTitle("");
                    builder.setMessage("");
                    builder.setView(editText);
                    builder.setPositiveButton(fragment.getString(R.string.btn_save),
                            new TemplateNameSaveListener(editText, fragment, name, template));
                    builder.setNegativeButton(fragment.getString(R.string.btn_cancel), null);
                    builder.show();
                }
                return;
        }
    }

    public TemplateEditClickListener(TemplateEditFragment templateEditFragment, int i) {
        this.mode = i;
        this.fragment = templateEditFragment;
    }
}
