/*
 * Wraps an EditText's input connection so that surrounding-text deletions go first to
 * DeleteHandler, working on the EditText's current Editable. When the handler returns false, the
 * call passes on to the wrapped connection. The code-unit and code-point variants differ only in
 * the final flag they pass.
 */
package unnamed;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EditTextInputConnection extends InputConnectionWrapper {
    public final EditText editText;
    public final DeleteHandler deleteHandler;

    public EditTextInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // The false argument makes the wrapper immutable, so its target cannot be swapped later.
        super(inputConnection, false);
        this.deleteHandler = new DeleteHandler(0);
        this.editText = editText;
        // EmojiCompat.get() is reached only once isConfigured() is true; otherwise the editor info
        // is left as it came.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().updateEditorInfo(editorInfo);
        }
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editableText = this.editText.getEditableText();
        // Null check on the handler before the static call; the instance itself is not used.
        this.deleteHandler.getClass();
        return DeleteHandler.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editableText = this.editText.getEditableText();
        this.deleteHandler.getClass();
        // true marks the lengths as code points; the short-circuit || skips super whenever the
        // handler reports that it handled the deletion.
        return DeleteHandler.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
