package unnamed;

/**
 * Missing type, written from its users: PrecomputedTextCheck extends it with a kind and overrides
 * matches.
 */
public abstract class CharSequenceMatcher {
    public final int kind;

    public CharSequenceMatcher(int kind) {
        this.kind = kind;
    }

    public abstract boolean matches(CharSequence suspect);
}
