/*
 * Supplier that reports how many elements of one kind a simple-field element holds, chosen by
 * mode: 0 bookmark ends, 1 move-from entries, 2 bookmark starts, anything else insertions.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

public final class CountSupplier implements Supplier {
    public final int switching_field;
    public final CTSimpleFieldImpl simpleField;

    public CountSupplier(CTSimpleFieldImpl impl, int mode) {
        this.switching_field = mode;
        this.simpleField = impl;
    }

    @Override
    public final Object get() {
        int r;
        switch (this.switching_field) {
            case 0:
                r = this.simpleField.sizeOfBookmarkEndArray();
                break;
            case 1:
                r = this.simpleField.sizeOfMoveFromArray();
                break;
            case 2:
                r = this.simpleField.sizeOfBookmarkStartArray();
                break;
            default:
                r = this.simpleField.sizeOfInsArray();
                break;
        }
        // The count is read at each get call, not at construction, and is boxed to an Integer on
        // return.
        return r;
    }
}
