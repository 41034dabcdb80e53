/*
 * Maps an Integer index to a pivot field of the held bean. Mode 0 returns the existing field at
 * that index, and any other mode inserts a new field there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;

public final class PivotFieldsFunction implements Function {
    public final int mode;
    public final CTPivotFieldsImpl fields;

    public PivotFieldsFunction(CTPivotFieldsImpl cTPivotFieldsImpl, int i) {
        this.mode = i;
        this.fields = cTPivotFieldsImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int intValue = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                return this.fields.getPivotFieldArray(intValue);
            default:
                // Inserting moves the field that was at this index, and every field after it, up
                // by one place.
                return this.fields.insertNewPivotField(intValue);
        }
    }
}
