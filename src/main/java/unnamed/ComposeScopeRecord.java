package unnamed;

public final class ComposeScopeRecord {

    public final androidx.compose.runtime.o scope;
    public final int token;
    /**
     * The only non-final field; scope and token stay fixed after construction.
     */
    public androidx.compose.runtime.collection.a entries;

    public ComposeScopeRecord(androidx.compose.runtime.o scope, int token, androidx.compose.runtime.collection.a entries) {
        this.scope = scope;
        this.token = token;
        this.entries = entries;
    }
}
