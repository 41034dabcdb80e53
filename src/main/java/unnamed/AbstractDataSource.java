/*
 * Abstract stream source whose subclasses must supply a descriptor and metadata.
 */
package unnamed;

public abstract class AbstractDataSource extends StreamSource {
    public abstract Descriptor getDescriptor();
    public abstract Metadata getMetadata();
}
