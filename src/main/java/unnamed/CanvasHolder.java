package unnamed;

import android.graphics.Canvas;

/**
 * Missing type, written from its users: the placeholder canvas a Compose canvas wrapper draws on until a real
 * one is assigned (Compose's EmptyCanvas, private to AndroidCanvas.android.kt).
 */
public final class CanvasHolder {
    public static final Canvas DEFAULT_CANVAS = new Canvas();

    private CanvasHolder() {
    }
}
