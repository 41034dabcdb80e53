/*
 * A single Comparator whose kind, fixed at construction, selects one of many unrelated orderings.
 * Some order geometry (semantics node bounds, bounds pairs, view Z), some order trees (focus
 * targets, layout nodes), and the rest order app records, files and entries by date, key or id.
 * The shared static instances cover kinds 0 to 4; every other kind needs its own instance. Each
 * case casts both arguments to the type it expects, so a mismatched argument throws
 * ClassCastException. Kinds above 28 fall through to the default Task ordering.
 */
package unnamed;

import android.view.View;

import com.belletec.zhujienote.data.Expense;
import com.belletec.zhujienote.data.LocalBackupHistory;
import com.belletec.zhujienote.data.Project;
import com.belletec.zhujienote.data.Task;
import com.belletec.zhujienote.data.TimeRecord;

import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsNode;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import kotlin.Pair;

public final class SemanticsOrderComparator implements Comparator {
    public static final SemanticsOrderComparator semanticsByBounds = new SemanticsOrderComparator(0);
    public static final SemanticsOrderComparator semanticsByBoundsReversed = new SemanticsOrderComparator(1);
    public static final SemanticsOrderComparator pairByBounds = new SemanticsOrderComparator(2);
    public static final SemanticsOrderComparator focusTraversalOrder = new SemanticsOrderComparator(3);
    public static final SemanticsOrderComparator nodeByDepth = new SemanticsOrderComparator(4);
    /**
     * Selects the switch case in compare and never changes after construction.
     */
    public final int kind;
    
    public SemanticsOrderComparator(int kind) { this.kind = kind; }
    
    @Override
    public final int compare(Object lhs, Object rhs) {
        switch (this.kind) {
            // Ascending by left, then top, bottom and right, e.g. equal lefts with tops 5 and 8
            // put 5 first; Float.compare treats -0.0 as below 0.0 and NaN as above everything.
            case 0: {
                final BoundsRect lb = ((SemanticsNode) lhs).f();
                final BoundsRect rb = ((SemanticsNode) rhs).f();
                int c = Float.compare(lb.left, rb.left);
                if (c == 0) {
                    c = Float.compare(lb.top, rb.top);
                    if (c == 0) {
                        c = Float.compare(lb.bottom, rb.bottom);
                        if (c == 0) c = Float.compare(lb.right, rb.right);
                    }
                }
                return c;
            }
            // Right-to-left mirror of kind 0: right edge descending first, then top and bottom
            // ascending, then left descending.
            case 1: {
                final BoundsRect lb = ((SemanticsNode) lhs).f();
                final BoundsRect rb = ((SemanticsNode) rhs).f();
                int c = Float.compare(rb.right, lb.right);
                if (c == 0) {
                    c = Float.compare(lb.top, rb.top);
                    if (c == 0) {
                        c = Float.compare(lb.bottom, rb.bottom);
                        if (c == 0) c = Float.compare(rb.left, lb.left);
                    }
                }
                return c;
            }
            // Only the BoundsRect taken from each pair is compared: top, then bottom, both
            // ascending; left and right never affect the result.
            case 2: {
                final Pair lp = ((Pair) lhs);
                final Pair rp = ((Pair) rhs);
                final BoundsRect l = (BoundsRect) lp.c();
                final BoundsRect r = (BoundsRect) rp.c();
                int c = Float.compare(l.top, r.top);
                if (c == 0) c = Float.compare(l.bottom, r.bottom);
                return c;
            }
            // Orders two attached focus targets by tree position. Each layout node's ancestor
            // chain is built, both chains are walked in step until they differ, and the values y()
            // gives for the diverging pair decide. The same layout node on both sides gives 0.
            // Null arguments raise IllegalArgument, and chains that never differ raise
            // IllegalState.
            case 3: {
                final FocusTargetNode lNode = (FocusTargetNode) lhs;
                final FocusTargetNode rNode = (FocusTargetNode) rhs;
                if (lNode != null) {
                    if (rNode != null) {
                        if (FocusTargetChecks.isAttached(lNode) && FocusTargetChecks.isAttached(rNode)) {
                            LayoutNode lc = ComposeInterop.getNode(lNode);
                            LayoutNode rc = ComposeInterop.getNode(rNode);
                            if (!RuntimeChecks.areEqual(lc, rc)) {
                                // ancestors of each node, ordered from the root down
                                Object[] listA = new LayoutNode[16];
                                int sizeA = 0;
                                for (; lc != null; lc = lc.x()) {
                                    int newSize = sizeA + 1;
                                    // Capacity starts at 16 and at least doubles whenever the
                                    // chain outgrows it.
                                    if (listA.length < newSize) {
                                        listA = Arrays.copyOf(listA, Math.max(newSize, listA.length * 2));
                                    }
                                    if (sizeA != 0) {
                                        ArrayOps.copyInto(1, 0, listA, sizeA, listA);
                                    }
                                    listA[0] = lc;
                                    sizeA++;
                                }
                                Object[] listB = new LayoutNode[16];
                                int sizeB = 0;
                                for (; rc != null; rc = rc.x()) {
                                    int newSize = sizeB + 1;
                                    if (listB.length < newSize) {
                                        listB = Arrays.copyOf(listB, Math.max(newSize, listB.length * 2));
                                    }
                                    if (sizeB != 0) {
                                        ArrayOps.copyInto(1, 0, listB, sizeB, listB);
                                    }
                                    listB[0] = rc;
                                    sizeB++;
                                }
                                // diff is the last index both chains have, e.g. lengths 4 and 6
                                // give 3, so indices 0 through 3 are checked.
                                int diff = Math.min(sizeA - 1, sizeB - 1);
                                if (diff >= 0) {
                                    int i = 0;
                                    while (true) {
                                        // Every level before i matched, so the two nodes at i are
                                        // the first to diverge.
                                        if (!RuntimeChecks.areEqual(listA[i], listB[i])) {
                                            int leftPlaceable = ((LayoutNode) listA[i]).y();
                                            int rightPlaceable = ((LayoutNode) listB[i]).y();
                                            return RuntimeChecks.compare(leftPlaceable, rightPlaceable);
                                        }
                                        if (i == diff) {
                                            break;
                                        }
                                        ++i;
                                    }
                                }
                                // Reached when no level within the shorter chain differs, for
                                // example when one node is an ancestor of the other.
                                ExceptionHelpers.throwIllegalState("Could not find a common ancestor between the two FocusModifiers.");
                            }
                        } else {
                            // If only one node is attached, it sorts first; when both are
                            // detached, control falls through to return 0.
                            if (FocusTargetChecks.isAttached(lNode)) {
                                return -1;
                            }
                            if (FocusTargetChecks.isAttached(rNode)) {
                                return 1;
                            }
                        }
                    } else {
                        ExceptionHelpers.throwIllegalArgument("compare requires non-null focus targets");
                    }
                } else {
                    ExceptionHelpers.throwIllegalArgument("compare requires non-null focus targets");
                }
                return 0;
            }
            // Descending by field k, with ties broken by ascending hashCode; kind 9 is the same
            // with k ascending. Distinct nodes compare equal only if both k and hashCode match.
            case 4: {
                final LayoutNode lp = (LayoutNode) lhs;
                final LayoutNode rp = (LayoutNode) rhs;
                int c = RuntimeChecks.compare(rp.k, lp.k);
                if (c == 0) c = RuntimeChecks.compare(lp.hashCode(), rp.hashCode());
                return c;
            }
            case 5: {
                // Ascending by timestamp.
                return NavigationHelper.compare(((TimestampedItem) lhs).timestamp, ((TimestampedItem) rhs).timestamp);
            }
            case 6: {
                // The arguments are swapped, so the newest lastModified comes first;
                // File.lastModified returns 0 for a missing file, which sends such files last.
                long leftLM = ((File)rhs).lastModified();
                long rightLM = ((File)lhs).lastModified();
                return NavigationHelper.compare(leftLM, rightLM);
            }
            case 7: {
                // Swapped arguments put the newest backup first.
                long leftBT = ((LocalBackupHistory)rhs).getBackupTime();
                long rightBT = ((LocalBackupHistory)lhs).getBackupTime();
                return NavigationHelper.compare(leftBT, rightBT);
            }
            case 8: {
                final View l = (View) lhs;
                final View r = (View) rhs;
                // Higher Z comes first; a NaN Z is neither greater nor less, so it ties with every
                // view.
                final float lz = ViewCompatApi21.getZ(l);
                final float rz = ViewCompatApi21.getZ(r);
                if (lz > rz) return -1;
                else if (lz < rz) return 1;
                else return 0;
            }
            case 9: {
                final LayoutNode lp = (LayoutNode) lhs;
                final LayoutNode rp = (LayoutNode) rhs;
                int c = RuntimeChecks.compare(lp.k, rp.k);
                if (c == 0) c = RuntimeChecks.compare(lp.hashCode(), rp.hashCode());
                return c;
            }
            case 10: {
                int lIndex = ((DiffOperation)lhs).index;
                int rIndex = ((DiffOperation)rhs).index;
                // Ascending by index, taken from the sign of the difference.
                return lIndex - rIndex;
            }
            case 11: {
                final ScrollItem left = (ScrollItem)lhs;
                final ScrollItem right = (ScrollItem)rhs;

                // Items with a recyclerView come before those without, headers come before
                // non-headers, then position runs descending and depth ascending; e.g. two
                // non-header items at positions 3 and 7 put 7 first.
                if ((left.recyclerView == null) != (right.recyclerView == null)) {
                    if (left.recyclerView == null) {
                        return 1;
                    } else {
                        return -1;
                    }
                }

                if (left.header != right.header) {
                    if (left.header) {
                        return -1;
                    } else {
                        return 1;
                    }
                }

                int cmp = right.position - left.position;
                if (cmp != 0) {
                    return cmp;
                }
                cmp = left.depth - right.depth;
                return cmp != 0 ? cmp : 0;
            }
            case 12: {
                // Oldest expense first; kind 24 orders the same way.
                long lhsCreatedAt = ((Expense)lhs).getCreatedAt();
                long rhsCreatedAt = ((Expense)rhs).getCreatedAt();
                return NavigationHelper.compare(lhsCreatedAt, rhsCreatedAt);
            }
            case 13: {
                // Ascending by id, taken from the sign of the difference.
                int leftId = ((ConstraintVariable)lhs).id;
                int rightId = ((ConstraintVariable)rhs).id;
                return leftId - rightId;
            }
            case 14: {
                // Oldest project add date first; kind 15 swaps the arguments to put the newest
                // first.
                long leftDate = ((Project)lhs).getAddDate();
                long rightDate = ((Project)rhs).getAddDate();
                return NavigationHelper.compare(leftDate, rightDate);
            }
            case 15: {
                long leftDate = ((Project)rhs).getAddDate();
                long rightDate = ((Project)lhs).getAddDate();
                return NavigationHelper.compare(leftDate, rightDate);
            }
            case 16: {
                // Newest updatedAt first; kind 18 is identical.
                long leftDate = ((TimeRecord)rhs).getUpdatedAt();
                long rightDate = ((TimeRecord)lhs).getUpdatedAt();
                return NavigationHelper.compare(leftDate, rightDate);
            }
            case 17: {
                // Newest start time first; kind 19 is identical.
                long leftDate = ((TimeRecord)rhs).getStartTime();
                long rightDate = ((TimeRecord)lhs).getStartTime();
                return NavigationHelper.compare(leftDate, rightDate);
            }
            case 18: {
                long leftDate = ((TimeRecord)rhs).getUpdatedAt();
                long rightDate = ((TimeRecord)lhs).getUpdatedAt();
                return NavigationHelper.compare(leftDate, rightDate);
            }
            case 19: {
                long leftDate = ((TimeRecord)rhs).getStartTime();
                long rightDate = ((TimeRecord)lhs).getStartTime();
                return NavigationHelper.compare(leftDate, rightDate);
            }
            case 20: {
                // Kinds 20 through 23 are identical: ascending by the String key taken from each
                // pair.
                String keyLeft = (String) ((Pair)lhs).c();
                String keyRight = (String) ((Pair)rhs).c();
                return NavigationHelper.compare(keyLeft, keyRight);
            }
            case 21: {
                String keyLeft = (String) ((Pair)lhs).c();
                String keyRight = (String) ((Pair)rhs).c();
                return NavigationHelper.compare(keyLeft, keyRight);
            }
            case 22: {
                String keyLeft = (String) ((Pair)lhs).c();
                String keyRight = (String) ((Pair)rhs).c();
                return NavigationHelper.compare(keyLeft, keyRight);
            }
            case 23: {
                String keyLeft = (String) ((Pair)lhs).c();
                String keyRight = (String) ((Pair)rhs).c();
                return NavigationHelper.compare(keyLeft, keyRight);
            }
            case 24: {
                long leftCreatedAt = ((Expense)lhs).getCreatedAt();
                long rightCreatedAt = ((Expense)rhs).getCreatedAt();
                return NavigationHelper.compare(leftCreatedAt, rightCreatedAt);
            }
            case 25: {
                // Kinds 25 and 26 are identical: ascending by the Integer key of each map entry.
                Integer keyLeft = (Integer) ((Map.Entry)lhs).getKey();
                Integer keyRight = (Integer) ((Map.Entry)rhs).getKey();
                return NavigationHelper.compare(keyLeft, keyRight);
            }
            case 26: {
                Integer keyLeft = (Integer) ((Map.Entry)lhs).getKey();
                Integer keyRight = (Integer) ((Map.Entry)rhs).getKey();
                return NavigationHelper.compare(keyLeft, keyRight);
            }
            case 27: {
                return NavigationHelper.compare(((IntKeyedEntry)lhs).key, ((IntKeyedEntry)rhs).key);
            }
            case 28: {
                return NavigationHelper.compare(((LongKeyedEntry)lhs).key, ((LongKeyedEntry)rhs).key);
            }
            default: {
                // Any kind not matched above: the swapped arguments put the newest Task createdAt
                // first.
                long leftCreatedAt = ((Task)rhs).getCreatedAt();
                long rightCreatedAt = ((Task)lhs).getCreatedAt();
                return NavigationHelper.compare(leftCreatedAt, rightCreatedAt);
            }
        }
    }
}
