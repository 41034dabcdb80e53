/*
 * Value type with one flag, includeFontPadding; Default and the no-argument constructor both set
 * it to false.
 */
package unnamed;

public final class PlatformParagraphStyle {
    public final boolean includeFontPadding;

    public static final PlatformParagraphStyle Default = new PlatformParagraphStyle(false);

    public PlatformParagraphStyle(boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
    }

    public PlatformParagraphStyle() {
        this.includeFontPadding = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlatformParagraphStyle)) return false;
        PlatformParagraphStyle that = (PlatformParagraphStyle) other;
        if (this.includeFontPadding != that.includeFontPadding) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds a constant 0 term after the flag's hash, so equal flags always give equal hashes.
        return Boolean.hashCode(includeFontPadding) * 31 + Integer.hashCode(0);
    }

    @Override
    public final String toString() {
        // The emojiSupportMatch part is fixed text: no field backs it, and equals ignores it.
        return "PlatformParagraphStyle(" +
               "includeFontPadding=" + includeFontPadding +
               ", emojiSupportMatch=" + "EmojiSupportMatch.Default" + ")";
    }
}
