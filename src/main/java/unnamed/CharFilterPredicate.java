package unnamed;

import java.util.function.IntPredicate;

public final class CharFilterPredicate implements IntPredicate {
    public final int kind;

    public CharFilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(int t) {
        // Kind 0 is AbstractCharacterFilterReader's SKIP_NONE lambda (skips nothing). Every other
        // kind is ArchiveStreamFactory's isName lambda (commons-compress 1.28: chars 32 to 127).
        switch (this.kind) {
            case 0: {
                return false;
            }
        }
        return t > 31 && t < 128;
    }
}
