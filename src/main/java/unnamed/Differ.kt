/*
 * Compares an old item with a new item and receives ChangeRecord payloads.
 */
package unnamed

public interface Differ {
    public fun areEqual(oldItem: Any?, newItem: Any?): Boolean
    public fun onChange(payload: ChangeRecord)
}
