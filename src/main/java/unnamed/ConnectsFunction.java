/*
 * Adapts a Connects list to a Function over an integer index: the selector fixed at construction
 * decides whether each call reads an existing connect or inserts a new one.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.ConnectsTypeImpl;

import java.util.function.Function;

public final class ConnectsFunction implements Function {
    public final int selector;
    public final ConnectsTypeImpl list;

    public ConnectsFunction(ConnectsTypeImpl impl, int selector) {
        this.selector = selector;
        this.list = impl;
    }

    @Override
    public final Object apply(Object value) {
        int selector = this.selector;
        ConnectsTypeImpl list = this.list;
        int index = (Integer)value;
        // Selector 0 reads; every other value inserts.
        switch (selector) {
            default: {
                return list.insertNewConnect(index);
            }
            case 0: 
        }
        return list.getConnectArray(index);
    }
}
