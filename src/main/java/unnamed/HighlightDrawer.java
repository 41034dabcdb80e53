/*
 * Draws a node's content and then a translucent black overlay that reflects interaction state,
 * read from three Compose State values holding Booleans.
 */
package unnamed;

import androidx.compose.runtime.State;

public final class HighlightDrawer implements DrawContentCallback {
    public final State focusedState;
    public final State hoveredState;
    public final State pressedState;

    public HighlightDrawer(MutableValueHolder pressedState, MutableValueHolder hoveredState, MutableValueHolder focusedState) {
        this.pressedState = pressedState;
        this.hoveredState = hoveredState;
        this.focusedState = focusedState;
    }

    @Override
    public final void onDraw(ContentDrawContext $this$onDrawWithContent2) {
        DrawCanvasScope $this$draw = $this$onDrawWithContent2.drawScope;
        // Content is drawn first so the overlay rectangle sits on top of it.
        $this$onDrawWithContent2.drawContent();

        if (((Boolean) this.pressedState.getValue()).booleanValue()) {
            DrawCanvasScope.drawRectDefaults($this$onDrawWithContent2, PackedColor.withAlpha(PackedColor.Black, 0.3F), 0L, $this$draw.getSize(), 122);
            // Pressed wins: returning here keeps the 0.3 alpha overlay from being joined by the
            // lighter hover or focus one.
            return;
        }

        if (((Boolean) hoveredState.getValue()).booleanValue() || ((Boolean) focusedState.getValue()).booleanValue()) {
            DrawCanvasScope.drawRectDefaults($this$onDrawWithContent2, PackedColor.withAlpha(PackedColor.Black, 0.1F), 0L, $this$draw.getSize(), 122);
        }
    }
}
