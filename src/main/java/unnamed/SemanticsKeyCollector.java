/*
 * Collects, at construction, the ids of a semantics node's children that are keys of a given map,
 * and keeps the node and its unmerged configuration alongside them.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class SemanticsKeyCollector {
    public final LinkedHashSet matchedKeys;
    public final androidx.compose.ui.semantics.SemanticsNode node;
    public final androidx.compose.ui.semantics.SemanticsConfiguration resolver;

    public SemanticsKeyCollector(androidx.compose.ui.semantics.SemanticsNode node, Map map) {
        this.node = node;
        this.resolver = node.getUnmergedConfig$ui_release();
        this.matchedKeys = new LinkedHashSet<>();
        // keeps the ids of the child nodes that appear in the given map
        List children = node.getChildren$ui_release(false, true, false);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            androidx.compose.ui.semantics.SemanticsNode semanticsNode = (androidx.compose.ui.semantics.SemanticsNode) children.get(i);
            // The LinkedHashSet keeps the children's order and stores a repeated id only once;
            // children whose id is not in the map are skipped.
            if (map.containsKey(semanticsNode.getId())) {
                matchedKeys.add(semanticsNode.getId());
            }
        }
    }
}
