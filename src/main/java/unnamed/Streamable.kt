package unnamed

/**
 * Interface with no members that extends WeightModifiers and carries the PreviewTag annotation.
 */
@PreviewTag
public interface Streamable : WeightModifiers
