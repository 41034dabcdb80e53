/*
 * Holds one shared SizeConstraints instance, built once from the value 21.
 */
package unnamed;

public final class DefaultsHolder {
    public static final SizeConstraints DefaultValue = new SizeConstraints(21);
}
