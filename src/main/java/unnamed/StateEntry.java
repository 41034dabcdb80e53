package unnamed;

/**
 * Missing type, written from its users: SparseStateTable creates one per state (RecyclerView's
 * RecycledViewPool.ScrapData, package-private).
 */
public final class StateEntry {
}
