/*
 * Single-method interface that turns a TransformSource into a TransformResult.
 */
package unnamed;

public interface Transformer2 {
    TransformResult transform(TransformSource input);
}
