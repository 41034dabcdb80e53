/*
 * Click handler for a JSON text field that either reformats the field's contents or hands them to
 * the fragment's validation. Both constructors take the same three objects, and only their
 * argument order decides whether mode is 0 or 1.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.belletec.zhujienote.R;
import com.belletec.zhujienote.TemplateEditFragment;

/** Mode 0 pretty-prints the JSON in the field; mode 1 validates it through the fragment. */
public final class JsonFormatClickListener implements View.OnClickListener {
    /**
     * 0 means pretty-print and any other value means validate. Only the constructors set it.
     */
    public final int mode;
    public final TextInputEditText editText;
    public final TemplateEditFragment fragment;
    public final TextView errorView;

    public JsonFormatClickListener(TextInputEditText textInputEditText, TemplateEditFragment templateEditFragment, TextView textView) {
        this.mode = 0;
        this.editText = textInputEditText;
        this.fragment = templateEditFragment;
        this.errorView = textView;
    }

    public JsonFormatClickListener(TextInputEditText textInputEditText, TextView textView, TemplateEditFragment templateEditFragment) {
        this.mode = 1;
        this.editText = textInputEditText;
        this.errorView = textView;
        this.fragment = templateEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        TemplateEditFragment templateEditFragment = this.fragment;
        TextView textView = this.errorView;
        TextInputEditText textInputEditText = this.editText;
        switch (i) {
            case 0:
                TextInputEditText textInputEditText2 = textInputEditText;
                Editable text = textInputEditText2.getText();
                // A null Editable counts as empty text. Empty text returns at once and leaves both
                // the field and the error view as they were.
                String input = text != null ? text.toString() : null;
                if (input == null) {
                    input = "";
                }
                if (input.length() != 0) {
                    try {
                        // Parsing targets JsonObject, so input that is valid JSON but not an
                        // object, such as an array, fails and goes to the error branch.
                        JsonObject jsonObject = templateEditFragment.gson.fromJson(input, JsonObject.class);
                        // newBuilder copies the fragment's Gson settings and adds pretty printing.
                        // The cursor is then moved to the end of the new text.
                        String json = templateEditFragment.gson.newBuilder().setPrettyPrinting().create().toJson(jsonObject);
                        textInputEditText2.setText(json);
                        textInputEditText2.setSelection(json.length());
                        // 8 is View.GONE and 0 below is View.VISIBLE, so a successful format hides
                        // any earlier error.
                        textView.setVisibility(8);
                        return;
                    } catch (Exception e) {
                        // On failure the error view shows a fixed prefix and the exception
                        // message, colored red.
                        textView.setText("\u683c\u5f0f\u5316\u5931\u8d25: " + e.getMessage());
                        textView.setTextColor(templateEditFragment.requireContext().getColor(R.color.red_600));
                        textView.setVisibility(0);
                        return;
                    }
                } else {
                    return;
                }
            default:
                TemplateEditFragment.validateConfigJson(textInputEditText, textView, templateEditFragment);
                return;
        }
    }
}
