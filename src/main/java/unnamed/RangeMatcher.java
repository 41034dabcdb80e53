/*
 * Tests whether the part of a CharSequence from start to end matches.
 */
package unnamed;

public interface RangeMatcher
{
    public boolean matchesRange(CharSequence value, int start, int end);
}
