package unnamed;

import java.util.function.IntPredicate;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.io.input.AbstractCharacterFilterReader;

public final class CharFilterPredicate implements IntPredicate {
    public final int kind;

    public CharFilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(int t) {
        // Kind 0 delegates to AbstractCharacterFilterReader.a. Every other kind delegates to
        // ArchiveStreamFactory.f.
        switch (this.kind) {
            case 0: {
                return AbstractCharacterFilterReader.a(t);
            }
        }
        return ArchiveStreamFactory.f(t);
    }
}
