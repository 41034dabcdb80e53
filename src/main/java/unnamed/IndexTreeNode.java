/*
 * Builds a trie keyed by codepoints. insert goes down one child per codepoint of the rasterizer,
 * from index parts through maxIndex inclusive, creates any missing child, and stores the
 * rasterizer on the last node it reaches.
 */
package unnamed;

import android.util.SparseArray;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

public final class IndexTreeNode {
    public TypefaceEmojiRasterizer value;
    public final SparseArray children;

    public IndexTreeNode(int i) {
        this.children = new SparseArray<>(i);
    }

    /**
     * Example: insert(item, 0, 1) on the root reaches the child for codepoint 0, then that child's
     * child for codepoint 1, and sets value there.
     */
    public final void insert(TypefaceEmojiRasterizer item, int parts, int maxIndex) {
        int hash = item.getCodepointAt(parts);
        SparseArray children = this.children;
        IndexTreeNode node = children == null ? null : (IndexTreeNode) children.get(hash);
        if (node == null) {
            node = new IndexTreeNode(1);
            children.put(item.getCodepointAt(parts), node);
        }

        if (maxIndex > parts) {
            node.insert(item, parts + 1, maxIndex);
        } else {
            node.value = item;
        }
    }
}
