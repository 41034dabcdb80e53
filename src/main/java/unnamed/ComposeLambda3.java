package unnamed;

/**
 * Adds no members of its own, so only the BaseInterface contract applies.
 */
public interface ComposeLambda3 extends BaseInterface {}
