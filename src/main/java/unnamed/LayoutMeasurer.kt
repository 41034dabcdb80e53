package unnamed

/**
 * Single-method contract that measures a target within maximum width and height bounds.
 */
public interface LayoutMeasurer {
    public fun measure(receiver: MeasureReceiver, target: MeasureTarget, maxWidth: Int, maxHeight: Int): FlagSource
}
