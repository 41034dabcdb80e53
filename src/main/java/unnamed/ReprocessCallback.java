package unnamed;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Missing type, written from its users: the init callback EmojiTextWatcher registers (emoji2's
 * private InitCallbackImpl); once EmojiCompat has loaded it reprocesses the text.
 */
public final class ReprocessCallback extends EmojiCompat.InitCallback {
    public final EditText editText;

    public ReprocessCallback(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onInitialized() {
        // 1 is EmojiCompat.LOAD_STATE_SUCCEEDED.
        EmojiTextWatcher.reprocessKeepingSelection(this.editText, 1);
    }
}
