package unnamed;

/**
 * Declares no members. Implementers only need to satisfy ComposeBase.
 */
public interface FilterSource extends ComposeBase {

}
