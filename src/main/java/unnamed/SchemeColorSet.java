package unnamed;

/**
 * Marker type with no members of its own; everything comes from ComposeBase.
 */
public interface SchemeColorSet extends ComposeBase {}
