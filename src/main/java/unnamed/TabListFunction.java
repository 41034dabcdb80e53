/*
 * Maps an Integer index to a tab in one tab stop list. Type 0 reads the existing tab at that
 * index; any other type inserts a new tab there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;

public final class TabListFunction implements Function {
    public final int $type;
    public final CTTextTabStopListImpl tabList;

    public TabListFunction(CTTextTabStopListImpl tabList, int type) {
        this.$type = type;
        this.tabList = tabList;
    }

    @Override
    public final Object apply(Object i) {
        return switch ($type) {
            case 0 -> tabList.getTabArray((int) i);
            default -> tabList.insertNewTab((int) i);
        };
    }
}
