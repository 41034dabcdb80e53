/*
 * Singleton holder exposing the default spec option as a static constant.
 */
package unnamed;

public final class ConstantsHolder {
    public static final ConstantsHolder INSTANCE = new ConstantsHolder();

    public static final SpecOption DEFAULT_SPEC = SpecOption.DEFAULT;
}
