/*
 * Empty generic interface carrying ScopeAnnotation; S is an unbounded type parameter.
 */
package unnamed;

@ScopeAnnotation
public interface Scoped<S> {
}
