/*
 * A final subclass of BaseImpl that adds nothing, so instances carry only inherited behaviour.
 */
package unnamed;

public final class EmptyBaseImpl extends BaseImpl {
}
