/*
 * Holds one Converter and one Formatter, created once at class initialization.
 */
package unnamed;

public abstract class SharedInstances {
    public static final Converter firstInstance = new Converter();
    public static final Formatter secondInstance = new Formatter();
}
