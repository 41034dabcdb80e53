/*
 * Supplier that reads one value from an Escher shape record, chosen by mode: 0 the "base" generic
 * property, 1 the shape type, 2 the shape id, any other the flags. Each get reads the record
 * again.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherSpRecord;

public final class EscherSpSupplier implements Supplier {
    public final int switching_field;
    public final EscherSpRecord record;

    public EscherSpSupplier(EscherSpRecord record, int mode) {
        this.switching_field = mode;
        this.record = record;
    }

    @Override
    public final Object get() {
        switch (this.switching_field) {
            case 0:
                // Mode 0 returns the "base" generic property of the whole record.
                return this.record.getGenericProperties().get("base").get();
            case 1:
                // Primitive results are autoboxed, since get returns Object.
                return this.record.getShapeType();
            case 2:
                return this.record.getShapeId();
            default:
                return this.record.getFlags();
        }
    }
}
