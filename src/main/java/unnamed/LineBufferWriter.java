/*
 * A Writer that splits its input at '\n' into lines collected in a StringBuilder. Each completed
 * line, and any partial line pending at flush or close, goes through flushLine, which empties the
 * buffer.
 */
package unnamed;

import java.io.Writer;

public final class LineBufferWriter extends Writer {
    public final StringBuilder buffer;

    public LineBufferWriter() {
        // The buffer starts with a capacity of 128 characters and grows for longer lines.
        this.buffer = new StringBuilder(0x80);
    }

    // Builds the pending line and then discards it.
    public final void flushLine() {
        StringBuilder pending = this.buffer;
        // An empty buffer is skipped, so consecutive newlines do no extra work.
        if(pending.length() > 0) {
            pending.toString();
            pending.delete(0, pending.length());
        }
    }

    @Override
    public final void close() {
        this.flushLine();
    }

    @Override
    public final void flush() {
        this.flushLine();
    }

    @Override
    public final void write(char[] chars, int offset, int length) {
        // Newlines are not stored, but '\r' is kept as an ordinary character, so writing "a\r\nb"
        // ends the first line as "a\r".
        for(int index = 0; index < length; ++index) {
            char c = chars[offset + index];
            if(c == '\n') {
                this.flushLine();
            }
            else {
                this.buffer.append(c);
            }
        }
    }
}
