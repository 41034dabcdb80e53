/*
 * An edit command that removes up to a fixed number of characters after the selection end and then
 * up to a fixed number before the selection start. Both ranges are clamped to the text, and the
 * selected text itself is left untouched.
 */
package unnamed;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;

public final class DeleteSurroundingTextCommand implements EditCommand {

    public final int lengthBeforeCursor;

    public final int lengthAfterCursor;

    public DeleteSurroundingTextCommand(int before, int after) {
        this.lengthBeforeCursor = before;
        this.lengthAfterCursor = after;
        // Construction stops with an exception for either negative length, so applyTo only ever
        // works with non-negative counts.
        if (before < 0 || after < 0) {
            Preconditions.throwIllegalArgument(("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + before + " and " + after + " respectively."));
            throw null;
        }
    }

    @Override
    public final void applyTo(EditingBuffer buffer) {
        int newEnd;
        int newStart;
        int end = buffer.getSelectionEnd$ui_text_release();
        int after = this.lengthAfterCursor;
        // on int overflow the deletion runs to the end of the text
        if ((end ^ (newEnd = end + after)) < 0 && (after ^ newEnd) < 0) {
            newEnd = buffer.getLength$ui_text_release();
        }
        // The end is capped at the text length: end 5, after 10 and length 8 delete 5 to 8. The
        // after side goes first, and the selection start is read again afterwards, so the second
        // range uses the buffer as it now stands.
        buffer.delete$ui_text_release(buffer.getSelectionEnd$ui_text_release(), Math.min(newEnd, buffer.getLength$ui_text_release()));
        int start = buffer.getSelectionStart$ui_text_release();
        int before = this.lengthBeforeCursor;
        // on int underflow the deletion starts at the beginning of the text
        if ((start ^ (newStart = start - before)) < 0 && (before ^ start) < 0) {
            newStart = 0;
        }
        // Clamping at zero covers plain short text: start 3 with before 10 gives -7, so 0 to 3 is
        // deleted.
        buffer.delete$ui_text_release(Math.max(0, newStart), buffer.getSelectionStart$ui_text_release());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteSurroundingTextCommand)) {
            return false;
        }
        DeleteSurroundingTextCommand deleteSurroundingTextCommand = (DeleteSurroundingTextCommand) other;
        return this.lengthBeforeCursor == deleteSurroundingTextCommand.lengthBeforeCursor && this.lengthAfterCursor == deleteSurroundingTextCommand.lengthAfterCursor;
    }

    @Override
    public final int hashCode() {
        // Matches equals on both fields; lengths 2 and 3 hash to 2 * 31 + 3 = 65.
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public final String toString() {
        return "DeleteSurroundingTextCommand(lengthBeforeCursor=" + this.lengthBeforeCursor + ", lengthAfterCursor=" + this.lengthAfterCursor + ')';
    }
}
