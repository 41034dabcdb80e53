/*
 * Walks an input sequence lazily and yields, as IntRanges, the stretches between successive regex
 * matches, ending with the stretch after the last match. The state field caches one computed
 * result: -1 means not yet computed, 1 means a range is ready, and 0 means exhausted. hasNext and
 * next compute on demand, and next resets the state to -1. For input "a,b" with a match of length
 * 1 at index 1, the ranges cover "a", then "b", and then iteration ends.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Pair;

public final class MatchSequenceIterator implements Iterator, KMappedMarker {
    public IntRange matchRange;
    public final RegexMatcherState matcher;
    /**
     * Start of the next search. A value of -1 marks that the final range has been produced, so the
     * next calculation ends iteration.
     */
    public int nextSearchIndex;
    public int state;
    public int matchEnd;

    public MatchSequenceIterator(final RegexMatcherState matcherState) {
        super();
        matcher = matcherState;
        final int n = -1;
        state = n;
        this.nextSearchIndex = this.matchEnd = BitUtils.coerceIn(0, 0, ((CharSequence) matcherState.input).length());
    }

    public final void calculateNext() {
        final RegexMatcherState matcher = this.matcher;
        final CharSequence charSequence = (CharSequence) matcher.input;
        final int nextSearchIndex = this.nextSearchIndex;
        final int n = 0;
        if (nextSearchIndex < 0) {
            state = n;
            this.matchRange = null;
        }
        else {
            final int length = charSequence.length();
            final int n2 = 1;
            if (nextSearchIndex > length) {
                final Object companion = IntRange.Companion;
                // Reached when an empty match sat at the end of the input and pushed the search
                // index past the length. The tail range from matchEnd is emitted.
                this.matchRange = new IntRange(this.matchEnd, charSequence.length() - 1, n2);
                this.nextSearchIndex = -1;
            }
            else {
                final Pair pair = (Pair) ((BinaryFunction) matcher.getNextMatch).invoke(charSequence, this.nextSearchIndex);
                if (pair == null) {
                    final Object companion = IntRange.Companion;
                    this.matchRange = new IntRange(this.matchEnd, charSequence.length() - 1, n2);
                    this.nextSearchIndex = -1;
                }
                else {
                    // The pair carries the match start and its length, so matchEnd becomes start
                    // plus length.
                    final int intValue = ((Number) pair.a()).intValue();
                    final int intValue2 = ((Number) pair.b()).intValue();
                    this.matchRange = BitUtils.until(this.matchEnd, intValue);
                    // An empty match advances by one so the search always makes progress.
                    this.nextSearchIndex = (this.matchEnd = intValue + intValue2) + (intValue2 == 0 ? n2 : 0);
                }
            }
            state = n2;
        }
    }

    @Override
    public final boolean hasNext() {
        if (state == -1) {
            calculateNext();
        }
        return state == 1;
    }

    @Override
    public final Object next() {
        if (state == -1) {
            calculateNext();
        }
        if (state != 0) {
            final IntRange matchRange = this.matchRange;
            matchRange.getClass();
            this.matchRange = null;
            state = -1;
            return matchRange;
        }
        PoiPartFactory.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
