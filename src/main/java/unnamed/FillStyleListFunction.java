/*
 * Turns a fill style list into a Function from an integer index to a fill element; the selector
 * set at construction picks the fill kind and whether to read the element at that index or insert
 * one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;

public final class FillStyleListFunction implements Function {
    public final int selector;
    public final CTFillStyleListImpl list;

    public FillStyleListFunction(CTFillStyleListImpl impl, int selector) {
        this.selector = selector;
        this.list = impl;
    }

    @Override
    public final Object apply(Object value) {
        int selector = this.selector;
        CTFillStyleListImpl list = this.list;
        int index = (Integer)value;
        // Selectors 1 to 8 pair a read and then an insert for solid, blip, gradient and no fill; 0
        // reads and 9 inserts a group fill; 10 reads a pattern fill and any other value inserts
        // one. So 3 reads a blip fill while 4 inserts it.
        switch (selector) {
            default: {
                return list.insertNewPattFill(index);
            }
            case 10: {
                return list.getPattFillArray(index);
            }
            case 9: {
                return list.insertNewGrpFill(index);
            }
            case 8: {
                return list.insertNewNoFill(index);
            }
            case 7: {
                return list.getNoFillArray(index);
            }
            case 6: {
                return list.insertNewGradFill(index);
            }
            case 5: {
                return list.getGradFillArray(index);
            }
            case 4: {
                return list.insertNewBlipFill(index);
            }
            case 3: {
                return list.getBlipFillArray(index);
            }
            case 2: {
                return list.insertNewSolidFill(index);
            }
            case 1: {
                return list.getSolidFillArray(index);
            }
            case 0: 
        }
        return list.getGrpFillArray(index);
    }
}
