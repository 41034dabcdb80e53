/*
 * Collects vector paths into a tree of groups and turns it, once, into a finished vector
 * description. The constructor fixes a 24 by 24 size and viewport and a transparent tint, and
 * places the root group at the bottom of groupStack. addPath appends to whichever group is on top,
 * and build folds every open group into its parent before wrapping the root. The built flag makes
 * the builder single use: after build succeeds, both addPath and build go to Preconditions.fail
 * instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import androidx.compose.ui.graphics.vector.PathNode;

public final class ImageVectorBuilder {
    public final float defaultHeight;
    public final float viewportHeight;
    public final float defaultWidth;
    public final float viewportWidth;
    public final ArrayList groupStack;
    public final String name;
    public final GroupBuilder rootGroup;
    public final long tintColor;
    public final boolean autoMirror;
    public final int tintBlendMode;
    /**
     * Set only after build has produced its result, and never cleared.
     */
    public boolean built;

    public ImageVectorBuilder(String name, boolean autoMirror) {
        long tintColor = PackedColor.Transparent;
        this.name = name;
        this.defaultWidth = 24.0f;
        this.defaultHeight = 24.0f;
        this.viewportWidth = 24.0f;
        this.viewportHeight = 24.0f;
        this.tintColor = tintColor;
        this.tintBlendMode = 5;
        this.autoMirror = autoMirror;
        this.groupStack = new ArrayList();
        EmptyList pathNodes = CollectionDefaults.emptyList;
        ArrayList children = new ArrayList();
        GroupBuilder group = new GroupBuilder();
        group.clipPathData = pathNodes;
        group.children = children;
        rootGroup = group;
        // The root stays at index 0 for the builder's whole life, because build's loop stops when
        // one entry remains.
        groupStack.add(rootGroup);
    }

    public static void addPath(ImageVectorBuilder tree, ArrayList pathData, PathBuilderFn pathBuilder) {
        boolean built = tree.built;
        if (!built) {
            // The group at the end of the stack is the innermost one, so the path nests under it
            // rather than under the root.
            GroupBuilder localGroup = (GroupBuilder) tree.groupStack.get(tree.groupStack.size() - 1);
            ArrayList parentNodes = localGroup.children;
            parentNodes.add(new PathNode(pathData, pathBuilder));
            return;
        }
        Preconditions.fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
    }

    public final StyleKey build() {
        if (!built) {
            // Close every group still open by adding it to its parent
            while (true) {
                ArrayList groups = groupStack;
                // For a stack of root, A, B, the loop first moves B into A's children, then moves
                // A into root's children, and stops with only root left.
                if (groups.size() <= 1) {
                    break;
                }
                if (built) {
                    Preconditions.fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                    return null;
                }
                GroupBuilder builder = (GroupBuilder) groups.remove(groups.size() - 1);
                ArrayList stack = ((GroupBuilder) groups.get(groups.size() - 1)).children;
                List localGroup = builder.clipPathData;
                ArrayList version = builder.children;
                stack.add(new TextFill(version, localGroup));
            }
            GroupBuilder localBuilder = rootGroup;
            List clipPathData = localBuilder.clipPathData;
            ArrayList children = localBuilder.children;
            TextFill fill = new TextFill(children, clipPathData);
            StyleKey vector = new StyleKey(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, fill, tintColor, tintBlendMode, autoMirror);
            built = true;
            return vector;
        }
        Preconditions.fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        return null;
    }
}
