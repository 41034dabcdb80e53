/*
 * Holder for one string: two instances are equal, and hash alike, exactly when their strings are
 * equal.
 */
package unnamed;

public final class VerbatimTtsAnnotation {
    public final String verbatim;

    public VerbatimTtsAnnotation(String str) {
        this.verbatim = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerbatimTtsAnnotation)) {
            return false;
        }
        // equals and hashCode call methods on verbatim, so a null string throws
        // NullPointerException there.
        return this.verbatim.equals(((VerbatimTtsAnnotation) obj).verbatim);
    }

    @Override
    public final int hashCode() {
        return this.verbatim.hashCode();
    }

    @Override
    public final String toString() {
        // Built by TextFormatter.appendAndClose from the prefix, the string and the ')' character.
        return TextFormatter.appendAndClose(new StringBuilder("VerbatimTtsAnnotation(verbatim="), this.verbatim, ')');
    }
}
