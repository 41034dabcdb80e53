/*
 * Specializes TypedCallback to Object and adds no members of its own.
 */
package unnamed;

public interface ObjectCallback extends TypedCallback<Object> {
}
