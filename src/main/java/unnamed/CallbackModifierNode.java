/*
 * Modifier node that receives layout coordinates. It forwards them to a callback obtained through
 * f only while enabled and while p is true. The coordinates are stored even when disabled.
 */
package unnamed;

public final class CallbackModifierNode extends androidx.compose.ui.f implements LocalValueReader, PositionObserverNode {
    public boolean enabled;
    /**
     * The last coordinates received, kept even while the node is disabled.
     */
    public androidx.compose.ui.node.p coordinates;

    // Passes the new coordinates to the observer from the modifier local, or null once they are no longer attached.
    @Override
    public final void attachNode(androidx.compose.ui.node.p node) {
        this.coordinates = node;
        if (!this.enabled) {
            return;
        }
        // When f1().p on the new coordinates is false, the callback gets null instead of the
        // coordinates.
        if (!node.f1().p) {
            UnaryFunction unaryFunction = null;
            if (this.p) {
                unaryFunction = (UnaryFunction) f(androidx.compose.foundation.m.a);
            }
            if (unaryFunction != null) {
                unaryFunction.invoke(null);
            }
        } else if (this.p) {
            androidx.compose.ui.node.p current = this.coordinates;
            // Re-checks the stored coordinates, which are the ones assigned at the top of this
            // method.
            UnaryFunction unaryFunction = current == null ? null : !current.f1().p ? null : (UnaryFunction) f(androidx.compose.foundation.m.a);
            if (unaryFunction == null) {
                return;
            } else {
                unaryFunction.invoke(this.coordinates);
            }
        }
    }
}
