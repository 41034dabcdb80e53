/*
 * Function over a CTPageFieldsImpl that takes an Integer index: mode 0 returns the page field at
 * that index, and any other mode inserts a new page field there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageFieldsImpl;

public final class PageFieldAccessor implements Function{
    public final CTPageFieldsImpl target;
    public final int mode;

    public PageFieldAccessor(CTPageFieldsImpl pageFields, int mode) {
        this.mode = mode;
        this.target = pageFields;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return this.target.getPageFieldArray(((Integer) obj).intValue());
            default:
                return this.target.insertNewPageField(((Integer) obj).intValue());
        }
    }
}
