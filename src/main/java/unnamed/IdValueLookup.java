/*
 * Looks up a value in a map keyed by an entity's id. The selector, fixed at construction, decides
 * which entity type the argument is cast to, what type the stored value has, and what default
 * replaces a missing key. Numeric lookups fall back to 0.0 or 0, and the list lookup falls back to
 * Kotlin's empty list, so those cases never return null.
 */
package unnamed;

import com.belletec.zhujienote.ReportFragment;
import com.belletec.zhujienote.data.Project;
import com.belletec.zhujienote.data.SubProject;
import com.belletec.zhujienote.data.TimeRecord;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

public final class IdValueLookup implements UnaryFunction {
    public final int selector;
    public final Map map;

    public IdValueLookup(Map pMap, int sel) {
        this.selector = sel;
        this.map = pMap;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                Double value = (Double) this.map.get(((TimeRecord) obj).getId());
                return value != null ? value.doubleValue() : 0.0d;
            case 1:
                Double value2 = (Double) this.map.get(((TimeRecord) obj).getId());
                return value2 != null ? value2.doubleValue() : 0.0d;
            case 2:
                Double value3 = (Double) this.map.get(((TimeRecord) obj).getId());
                return value3 != null ? value3.doubleValue() : 0.0d;
            case 3:
                // Unlike the other cases, a missing id yields null here.
                return (String) this.map.get(((TimeRecord) obj).getId());
            case 4:
                Double value4 = (Double) this.map.get(((Project) obj).getId());
                return value4 != null ? value4.doubleValue() : 0.0d;
            case 5:
                List result = (List) this.map.get(((Project) obj).getId());
                return result != null ? result : EmptyList.INSTANCE;
            case 6:
                Integer value5 = (Integer) this.map.get(((SubProject) obj).getId());
                return value5 != null ? value5.intValue() : 0;
            case 7:
                Integer value6 = (Integer) this.map.get(((SubProject) obj).getId());
                return value6 != null ? value6.intValue() : 0;
            case 8:
                Double value7 = (Double) this.map.get(((SubProject) obj).getId());
                return value7 != null ? value7.doubleValue() : 0.0d;
            case 9:
                // Here the argument is the Long id itself, and the lookup is left to
                // ReportFragment.valueForId.
                return ReportFragment.valueForId(this.map, (Long) obj);
            // Selectors 0, 1 and 2 and every unlisted value do the same TimeRecord-to-Double
            // lookup.
            default:
                Double value8 = (Double) this.map.get(((TimeRecord) obj).getId());
                return value8 != null ? value8.doubleValue() : 0.0d;
        }
    }
}
