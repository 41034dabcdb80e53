package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class SemanticsKeyCollector {
    public final LinkedHashSet matchedKeys;
    public final androidx.compose.ui.semantics.b node;
    public final NodeConfig resolver;

    /**
     * The set keeps the order of the children list, and a key matched by several children is kept
     * only once. An empty map or no children leaves the set empty.
     */
    public SemanticsKeyCollector(androidx.compose.ui.semantics.b node, Map map) {
        this.node = node;
        this.resolver = node.d;
        this.matchedKeys = new LinkedHashSet<>();
        // keeps the ids of the child nodes that appear in the given map
        List children = node.g(false, true);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            androidx.compose.ui.semantics.b semanticsNode = (androidx.compose.ui.semantics.b) children.get(i);
            if (map.containsKey(semanticsNode.g)) {
                matchedKeys.add(semanticsNode.g);
            }
        }
    }
}
