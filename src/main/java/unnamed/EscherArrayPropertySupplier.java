package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherArrayProperty;

/**
 * Supplies one attribute of an {@link EscherArrayProperty}, selected by {@code kind}.
 */
public final class EscherArrayPropertySupplier implements Supplier {
    public final int kind;
    public final EscherArrayProperty property;

    public EscherArrayPropertySupplier(EscherArrayProperty property, int kind) {
        this.kind = kind;
        this.property = property;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        EscherArrayProperty property = this.property;
        // Kinds 1 to 3 return counts and the element size from the property. Kind 0 and every
        // other value go through the generic properties base and elements.
        switch (kind) {
            case 0:
                return property.getGenericProperties().get("base").get();
            case 1:
                return property.getNumberOfElementsInArray();
            case 2:
                return property.getNumberOfElementsInMemory();
            case 3:
                return property.getSizeOfElements();
            default:
                return property.getGenericProperties().get("elements").get();
        }
    }
}
