/*
 * Modifier node for static text that supports selection: it builds a text node from the given
 * text, style, layout and color settings, registers it as a delegate, and forwards every measure,
 * intrinsic size and draw call to it. It also keeps the selection controller and updates that
 * controller when e1 is called with a node. Construction requires a non-null controller.
 */
package unnamed;

public final class SelectableTextNode
        extends DelegatingModifierNode
        implements androidx.compose.ui.node.h, DrawingNode, MeasuringNode {

    public final androidx.compose.foundation.text.modifiers.d delegate;
    public androidx.compose.foundation.text.modifiers.a selectionController;

    public SelectableTextNode(
            TextInput text,
            TextStyleSpec style,
            LayoutMeasurer fontFamilyResolver,
            UnaryFunction onTextLayout,
            int overflow,
            boolean softWrap,
            int maxLines,
            int minLines,
            androidx.compose.foundation.text.modifiers.a selectionController,
            ColorOverride color
    ) {
        this.selectionController = selectionController;

        androidx.compose.foundation.text.modifiers.d textNode = new androidx.compose.foundation.text.modifiers.d(
                text, style, fontFamilyResolver, onTextLayout, overflow, softWrap, maxLines, minLines, selectionController, color
        );
        // The delegate is registered before the controller check, so a null controller fails only
        // after the text node exists.
        addDelegate(textNode);
        this.delegate = textNode;

        if (this.selectionController == null) {
            Checks.fail("Do not use SelectionCapableStaticTextModifier unless selectionController != null");
            throw null;
        }
    }

    // Passes the new layout coordinates on to the selection controller.
    @Override
    public final void e1(androidx.compose.ui.node.p node) {
        androidx.compose.foundation.text.modifiers.a controller = this.selectionController;
        // A null controller, possible only if the public field is later cleared since the
        // constructor rejects null, makes this a no-op.
        if (controller != null) {
            controller.d_2 = DatabaseFactory.copy(controller.d_2, node, null, 2);
            controller.b.g();
        }
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, IntrinsicChild measurable, int height) {
        // All sizing and drawing methods below pass their arguments straight to the delegate and
        // return its answer unchanged.
        return delegate.i(scope, measurable, height);
    }

    @Override
    public final void onItem(ContentDrawContext context) {
        delegate.j(context);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, IntrinsicChild measurable, int height) {
        return delegate.l(scope, measurable, height);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicChild measurable, int height) {
        return delegate.p(scope, measurable, height);
    }

    @Override
    public final MeasureOutcome measure(MeasuringScope scope, MeasuredChild measurable, long constraints) {
        return delegate.r(scope, measurable, constraints);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, IntrinsicChild measurable, int height) {
        return delegate.y(scope, measurable, height);
    }
}
