/*
 * Pastes received clip content into an editable TextView. Each clip item is coerced to text. The
 * first item replaces the current selection, and each later one is inserted after a newline at the
 * selection end. Payloads with source 2 are returned untouched for default handling, and every
 * other payload is consumed.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

import java.util.Objects;

public final class TextReceiveContentListener implements OnReceiveContentListener {
    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Objects.toString(payload);
        }
        if (payload.getSource() == 2) {
            return payload;
        }
        ClipData clip = payload.getClip();
        int flags = payload.getFlags();
        // view must be a TextView whose text is Editable, or the casts throw.
        TextView textView = (TextView) view;
        Editable text = (Editable) textView.getText();
        Context context = textView.getContext();
        int startItem = 0;
        for (int index = 0; index < clip.getItemCount(); index++) {
            android.content.ClipData.Item clipDataItemAt = clip.getItemAt(index);
            // Flag bit 1 asks for plain text: items are coerced without styling, and any Spanned
            // result is flattened by toString below.
            CharSequence charSequenceCoerceToStyledText = (flags & 1) != 0 ? clipDataItemAt.coerceToText(context) : clipDataItemAt.coerceToStyledText(context);
            if ((flags & 1) != 0 && charSequenceCoerceToStyledText instanceof Spanned) {
                charSequenceCoerceToStyledText = charSequenceCoerceToStyledText.toString();
            }
            if (charSequenceCoerceToStyledText != null) {
                // startItem records whether an item has been placed yet; items that coerce to null
                // are skipped and do not count.
                if (startItem == 0) {
                    int selectionStart = Selection.getSelectionStart(text);
                    int selectionEnd = Selection.getSelectionEnd(text);
                    // Selection ends can come in either order and can be negative, so they are
                    // sorted and clamped to 0; start 7 and end 3 replace the range 3 to 7.
                    int min = Math.min(selectionStart, selectionEnd);
                    int max = Math.max(selectionStart, selectionEnd);
                    int startMin = Math.max(0, min);
                    int startMax = Math.max(0, max);
                    Selection.setSelection(text, startMax);
                    text.replace(startMin, startMax, charSequenceCoerceToStyledText);
                    startItem = 1;
                } else {
                    // Later items go at the selection end, each preceded by a newline, so two
                    // items give first, newline, second.
                    text.insert(Selection.getSelectionEnd(text), "\n");
                    text.insert(Selection.getSelectionEnd(text), charSequenceCoerceToStyledText);
                }
            }
        }
        // Null reports all content as consumed, even when no item produced text.
        return null;
    }
}
