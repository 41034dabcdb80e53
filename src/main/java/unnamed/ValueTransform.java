/*
 * Single-method interface that maps one RefWrapper to another.
 */
package unnamed;

public interface ValueTransform {
    RefWrapper transform(RefWrapper object);
}
