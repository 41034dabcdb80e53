/*
 * Registrable that holds a single SourceConfig, set once by the constructor.
 */
package unnamed;

public final class SourceWrapper implements Registrable {
    public final SourceConfig source;

    public SourceWrapper(SourceConfig sourceConfig) {
        this.source = sourceConfig;
    }
}
