/*
 * Immutable set of paragraph-level text settings: alignment, direction, line height, indent,
 * platform style, line height style, line breaking, hyphenation and text motion. The constructor
 * enforces a non-negative line height, merge combines this style with another through
 * ParagraphStyleMerger, and equals, hashCode and toString cover every field so instances behave as
 * values.
 */
package unnamed;

import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextMotion;

public final class ParagraphStyle {
    /**
     * textAlign, textDirection, lineBreak and hyphens are int codes, compared with == and shown
     * through their describe helpers in toString.
     */
    public final int textAlign;
    public final int textDirection;
    /**
     * Packed long read through UnsignedBits; UnsignedBits.UNSPECIFIED marks a line height that was
     * not set.
     */
    public final long lineHeight;
    public final TextIndent textIndent;
    public final PlatformParagraphStyle platformStyle;
    public final LineHeightStyle lineHeightStyle;
    public final int lineBreak;
    public final int hyphens;
    public final TextMotion textMotion;

    public ParagraphStyle(int textAlign, int textDirection, long lineHeight, TextIndent textIndent, PlatformParagraphStyle platformStyle, LineHeightStyle lineHeightStyle, int lineBreak, int hyphens, TextMotion textMotion) {
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.textIndent = textIndent;
        this.platformStyle = platformStyle;
        this.lineHeightStyle = lineHeightStyle;
        this.lineBreak = lineBreak;
        this.hyphens = hyphens;
        this.textMotion = textMotion;
        // Unspecified line heights skip the sign check, and any other value must read as zero or
        // more; a value reading -2.0 throws IllegalStateException with "lineHeight can't be
        // negative (-2.0)".
        if (UnsignedBits.equal(lineHeight, UnsignedBits.UNSPECIFIED) || (UnsignedBits.value(lineHeight) >= 0.0f)) {
            return;
        }
        throw new IllegalStateException(("lineHeight can't be negative (" + UnsignedBits.value(lineHeight) + ')').toString());
    }

    public final ParagraphStyle merge(ParagraphStyle paragraphStyle) {
        // A null argument returns this same instance; otherwise this style and every field of the
        // argument go to ParagraphStyleMerger.merge, which decides precedence.
        return paragraphStyle == null ? this : ParagraphStyleMerger.merge(this, paragraphStyle.textAlign, paragraphStyle.textDirection, paragraphStyle.lineHeight, paragraphStyle.textIndent, paragraphStyle.platformStyle, paragraphStyle.lineHeightStyle, paragraphStyle.lineBreak, paragraphStyle.hyphens, paragraphStyle.textMotion);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphStyle)) {
            return false;
        }
        ParagraphStyle paragraphStyle = (ParagraphStyle) obj;
        // lineHeight is compared through UnsignedBits.equal and not as a raw long, and nullable
        // object fields through ObjectChecks.areEqual, so two nulls match.
        return this.textAlign == paragraphStyle.textAlign && this.textDirection == paragraphStyle.textDirection && UnsignedBits.equal(this.lineHeight, paragraphStyle.lineHeight) && ObjectChecks.areEqual(this.textIndent, paragraphStyle.textIndent) && ObjectChecks.areEqual(this.platformStyle, paragraphStyle.platformStyle) && ObjectChecks.areEqual(this.lineHeightStyle, paragraphStyle.lineHeightStyle) && this.lineBreak == paragraphStyle.lineBreak && this.hyphens == paragraphStyle.hyphens && ObjectChecks.areEqual(this.textMotion, paragraphStyle.textMotion);
    }

    @Override
    public final int hashCode() {
        // Every field that equals compares is folded in with factor 31, and null object fields add
        // 0, so equal styles hash equally; a change to either method needs the same change in the
        // other.
        int c = HashUtils.mixInt(this.textDirection, Integer.hashCode(this.textAlign) * 31, 31);
        UnsignedCompare[] unitTypes = UnsignedBits.UNIT_TYPES;
        int e = HashUtils.mixLong(this.lineHeight, c, 31);
        TextIndent textIndent = this.textIndent;
        int hashCode = (e + (textIndent != null ? textIndent.hashCode() : 0)) * 31;
        PlatformParagraphStyle platformParagraphStyle = this.platformStyle;
        int hashCode2 = (hashCode + (platformParagraphStyle != null ? platformParagraphStyle.hashCode() : 0)) * 31;
        LineHeightStyle lineHeightStyle = this.lineHeightStyle;
        int c2 = HashUtils.mixInt(this.hyphens, HashUtils.mixInt(this.lineBreak, (hashCode2 + (lineHeightStyle != null ? lineHeightStyle.hashCode() : 0)) * 31, 31), 31);
        TextMotion textMotion = this.textMotion;
        return c2 + (textMotion != null ? textMotion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists all nine fields in declaration order, the int codes and line height through their
        // describe helpers and the objects through their own toString, with null printed as
        // "null".
        StringBuilder sb = new StringBuilder("ParagraphStyle(textAlign=");
        sb.append((Object) TextAlign.describe(this.textAlign));
        sb.append(", textDirection=");
        sb.append((Object) TextDirection.describe(this.textDirection));
        sb.append(", lineHeight=");
        sb.append((Object) UnsignedBits.describe(this.lineHeight));
        sb.append(", textIndent=");
        sb.append(this.textIndent);
        sb.append(", platformStyle=");
        sb.append(this.platformStyle);
        sb.append(", lineHeightStyle=");
        sb.append(this.lineHeightStyle);
        sb.append(", lineBreak=");
        sb.append((Object) LineBreak.describe(this.lineBreak));
        sb.append(", hyphens=");
        sb.append((Object) Hyphens.describe(this.hyphens));
        sb.append(", textMotion=");
        sb.append(this.textMotion);
        sb.append(')');
        return sb.toString();
    }
}
