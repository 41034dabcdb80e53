/*
 * Supplies a long position by passing isStart to the stored handle on each call; nothing is
 * cached.
 */
package unnamed;

public final class SelectionHandleOffset implements OffsetProvider {
	public final androidx.compose.foundation.text.selection.h handle;
	public final boolean isStart;

	public SelectionHandleOffset(androidx.compose.foundation.text.selection.h handle, boolean isStart) {
		this.handle = handle;
		this.isStart = isStart;
	}

	@Override
	public long position() {
		return handle.i(isStart);
	}
}
