/*
 * Registrable holder that keeps only the SourceConfig passed at construction.
 */
package unnamed;

public final class ProjectDelegate implements Registrable {
    public final SourceConfig delegate;

    public ProjectDelegate(SourceConfig delegate) {
        this.delegate = delegate;
    }
}
