package unnamed;

/**
 * Shared sizes in dp, each built once when the class loads.
 */
public abstract class Dimens {
    public static final Dp size28 = DpFactory.of(28.0f);
    public static final Dp size4 = DpFactory.of(4.0f);
    public static final Dp size16 = DpFactory.of(16.0f);
    public static final Dp size12 = DpFactory.of(12.0f);
    public static final Dp size8 = DpFactory.of(8.0f);
}
