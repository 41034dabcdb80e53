/*
 * A PairMatcher subtype that adds no members of its own.
 */
package unnamed

interface PairEquality<S> : PairMatcher<S>
