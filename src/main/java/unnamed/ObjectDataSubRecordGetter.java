/*
 * Supplier over one field of a POI CommonObjectDataSubRecord, with the opcode picking the object
 * type, object id, option value or one of three reserved fields.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.CommonObjectDataSubRecord;

public final class ObjectDataSubRecordGetter implements Supplier {
    /**
     * 0 to 4 map in order to type, id, option, reserved1 and reserved2; every other value returns
     * reserved3.
     */
    public final int opcode;

    public final CommonObjectDataSubRecord record;

    public ObjectDataSubRecordGetter(CommonObjectDataSubRecord record, int opcode) {
        this.opcode = opcode;
        this.record = record;
    }

    @Override
    public final Object get() {
        switch(this.opcode) {
            case 0: {
                // The primitive getter results are autoboxed, so callers receive wrapper objects.
                return this.record.getObjectType();
            }
            case 1: {
                return this.record.getObjectId();
            }
            case 2: {
                return this.record.getOption();
            }
            case 3: {
                return this.record.getReserved1();
            }
            case 4: {
                return this.record.getReserved2();
            }
            default: {
                return this.record.getReserved3();
            }
        }
    }
}
