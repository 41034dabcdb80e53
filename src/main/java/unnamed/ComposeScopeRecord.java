/*
 * Holds a recompose scope with an int token and a mutable scatter set. Only entries can be
 * replaced after construction.
 */
package unnamed;

public final class ComposeScopeRecord {

    public final androidx.compose.runtime.RecomposeScope scope;
    public final int token;
    public androidx.collection.MutableScatterSet entries;

    public ComposeScopeRecord(androidx.compose.runtime.RecomposeScope scope, int token, androidx.collection.MutableScatterSet entries) {
        this.scope = scope;
        this.token = token;
        this.entries = entries;
    }
}
