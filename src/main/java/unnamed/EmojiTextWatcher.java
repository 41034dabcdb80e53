/*
 * Passes the text of an EditText through EmojiCompat as the user types. onTextChanged processes
 * just the inserted range when EmojiCompat reports load state 1, and for states 0 and 3 it
 * registers one lazily built ReprocessCallback for the same EditText. The static
 * reprocessKeepingSelection runs a whole-text pass while keeping the cursor. Edits are ignored
 * while the view is in edit mode, the watcher is disabled, or EmojiCompat is unconfigured.
 */
package unnamed;

import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextWatcher implements TextWatcher {

    public final EditText editText;
    /**
     * Created on first need by getProcessor and then reused, so every registration hands
     * EmojiCompat the same callback object.
     */
    public ReprocessCallback processor;
    /**
     * Starts true; when false, onTextChanged returns before touching EmojiCompat.
     */
    public boolean enabled;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        enabled = true;
    }

    public static void reprocessKeepingSelection(EditText editText, int recommendedStartState) {
        // Does nothing unless the given load state is 1 and there is an EditText, and then only
        // once that view is attached to a window.
        if (recommendedStartState != 1 || editText == null) {
            return;
        }
        if (!editText.isAttachedToWindow()) {
            return;
        }

        android.text.Editable content = editText.getEditableText();
        int selStart = android.text.Selection.getSelectionStart(content);
        int selEnd = android.text.Selection.getSelectionEnd(content);

        EmojiCompat helper = EmojiCompat.get();
        int length = 0;
        if (content != null) {
            helper.getClass();
            length = content.length();
        }

        // Processes the whole text from offset 0; a null Editable gives a length of 0.
        helper.process(content, 0, length);

        // Restores the selection saved before processing: with both ends valid the range is kept,
        // otherwise the one valid end becomes a collapsed cursor, and with neither nothing is set.
        if (selStart >= 0 && selEnd >= 0) {
            android.text.Selection.setSelection(content, selStart, selEnd);
            return;
        }

        if (selStart >= 0) {
            android.text.Selection.setSelection(content, selStart);
        } else if (selEnd >= 0) {
            android.text.Selection.setSelection(content, selEnd);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int strategy, int before, int count) {
        if (editText.isInEditMode() || !enabled || !EmojiCompat.isConfigured()) {
            return;
        }
        // Deletions, where fewer characters arrive than were removed, are skipped because there is
        // no new text to process.
        if (before > count) {
            return;
        }
        // EmojiCompat places its emoji spans on Spannable text, so any other CharSequence type is
        // ignored.
        if (!(s instanceof android.text.Spannable)) {
            return;
        }

        int recommendedStartState = EmojiCompat.get().getLoadState();

        // States 0 and 3 both register the callback; any state other than 0, 1 or 3 does nothing.
        if (recommendedStartState == 0) {
            EmojiCompat.get().registerInitCallback(getProcessor());
        } else if (recommendedStartState != 1) {
            if (recommendedStartState == 3) {
                EmojiCompat.get().registerInitCallback(getProcessor());
            }
        } else {
            android.text.Spannable editable = (android.text.Spannable) s;
            // The changed range runs from the start offset for count characters; pasting 3
            // characters at offset 5 processes 5 to 8.
            int end = strategy + count;

            EmojiCompat.get().process(editable, strategy, end);
        }
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {
    }

    private ReprocessCallback getProcessor() {
        if (processor == null) {
            processor = new ReprocessCallback(editText);
        }
        return processor;
    }
}
