/*
 * Declares a public interface that only extends StageBase and adds no members.
 */
package unnamed

public interface Stage : StageBase
