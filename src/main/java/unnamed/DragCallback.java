/*
 * Groups unrelated static helpers with an abstract set of drag callbacks. The helpers pack floats
 * and text units into longs, map layout bounds to window coordinates, find SQLite result columns
 * by name and compute progression ends. Two of them walk Compose modifier nodes, up through
 * ancestors or down through children, handing each matching traversable node to a visitor that can
 * stop the walk by returning false. The abstract methods are the hooks a subclass implements for
 * capturing, clamping, moving and releasing a dragged view. The two drag ranges default to 0, and
 * capture notification does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.data.AppVersion;
import com.belletec.zhujienote.util.UpdateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

public abstract class DragCallback {
    public static CacheEntry firstEntry;
    public static CacheEntry secondEntry;

    public static final FloatRect mappedBounds(LayoutCoords coords) {
        // Takes the local bounds, then converts only the top-left and bottom-right corners through
        // localToWindow and builds the result from those two points.
        FloatRect bounds = BoundsHelper.localBounds(coords);
        long topLeft = coords.localToWindow(OffsetPacking.pack(bounds.left, bounds.top));
        long bottomRight = coords.localToWindow(OffsetPacking.pack(bounds.right, bounds.bottom));
        return new FloatRect(PackedOffset.xOf(topLeft), PackedOffset.yOf(topLeft), PackedOffset.xOf(bottomRight),
                PackedOffset.yOf(bottomRight));
    }

    // Packs two floats into one long, the first one in the high 32 bits.
    public static final long packFloats(float first, float second) {
        long high = Float.floatToRawIntBits(first);
        // The mask on the second value keeps its sign bit from spreading into the high half. For
        // second = -1.0f the raw bits are negative; without the mask, the widened value would set
        // all 32 high bits and erase first.
        long packed = Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
        int stability = FloatPair.stability;
        return packed;
    }

    public static final int ceilToInt(float value) {
        // Rounds up before converting, so 2.1 gives 3 and -2.5 gives -2.
        return MathUtils.roundToInt((float) Math.ceil(value));
    }

    // Looks the column up by its plain name first, then by its back-quoted name.
    public static final int findColumnIndex(SQLiteStatement statement, String name) {
        int columnCount = statement.getColumnCount();
        int quotedIndex = 0;
        int plainIndex = 0;
        while (true) {
            // Scans in column order, so with duplicate names the lowest index wins; a miss leaves
            // -1.
            if (plainIndex >= columnCount) {
                plainIndex = -1;
                break;
            }
            if (name.equals(statement.getColumnName(plainIndex))) {
                break;
            }
            plainIndex++;
        }
        if (plainIndex >= 0) {
            return plainIndex;
        }
        // Second pass for columns reported with back-quotes: for the name id it compares against
        // `id`. A miss in both passes returns -1.
        String quotedName = "`" + name + "`";
        int quotedColumnCount = statement.getColumnCount();
        while (true) {
            if (quotedIndex >= quotedColumnCount) {
                quotedIndex = -1;
                break;
            }
            if (quotedName.equals(statement.getColumnName(quotedIndex))) {
                break;
            }
            quotedIndex++;
        }
        if (quotedIndex >= 0) {
            return quotedIndex;
        }
        return -1;
    }

    public static PointValues pointOf(double first, double second) {
        PointValues point = new PointValues();
        point.values = new double[]{first, second};
        return point;
    }

    public static final WorkGenerationalId generationalIdOf(WorkSpec spec) {
        return new WorkGenerationalId(spec.id, spec.getGeneration());
    }

    public static final int requireColumnIndex(SQLiteStatement statement, String name) {
        // Uses findColumnIndex, so a back-quoted column also counts as found.
        int index = findColumnIndex(statement, name);
        if (index >= 0) {
            return index;
        }
        // On a miss, collects every column name in order so the failure message can list what the
        // statement does return.
        int columnCount = statement.getColumnCount();
        ArrayList list = new ArrayList<>(columnCount);
        for (int i = 0; i < columnCount; i++) {
            list.add(statement.getColumnName(i));
        }
        ErrorMessages.fail(93, name, "' does not exist. Available columns: [",
                kotlin.collections.a.z0(list, null, null, null, null, 63), "Column '");
        // Reached only if ErrorMessages.fail returns normally; callers then see index 0.
        return 0;
    }

    // Last element of the arithmetic progression from start towards end with the given step.
    public static final int lastProgressionElement(int start, int end, int step) {
        // For a positive step, the result is end minus ((end mod step - start mod step) mod step),
        // with each mod lifted into 0..step-1 so negative operands behave. Start 0, end 10, step 3
        // gives diff 1 and returns 9, the last of 0, 3, 6, 9; start -5, end 5, step 3 returns 4.
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                int endRest = endMod < 0 ? endMod + step : endMod;
                int startMod = start % step;
                int diff = (endRest - (startMod < 0 ? startMod + step : startMod)) % step;
                return end - (diff < 0 ? diff + step : diff);
            }
        } else {
            // Reached with step <= 0. A zero step is rejected here, and the 0 after the call is
            // returned only if that failure call returns.
            if (step >= 0) {
                Failures.throwArgument("Step is zero.");
                return 0;
            }
            if (start > end) {
                // Mirror of the positive case: start 10, end 0, step -3 gives diff 1 and returns
                // 1, the last of 10, 7, 4, 1.
                int positiveStep = -step;
                int startMod = start % positiveStep;
                int startRest = startMod < 0 ? startMod + positiveStep : startMod;
                int endMod = end % positiveStep;
                int diff = (startRest - (endMod < 0 ? endMod + positiveStep : endMod)) % positiveStep;
                return (diff < 0 ? diff + positiveStep : diff) + end;
            }
        }
        // An empty or single-point range returns end unchanged: start not before end for a
        // positive step, or not after it for a negative one.
        return end;
    }

    public static final long textUnitFromDouble(double value) {
        // The 1L << 32 type puts 1 in bit 32. The double is narrowed to float first, so precision
        // beyond float is lost.
        return packTextUnit(4294967296L, (float) value);
    }

    public static final long textUnitFromInt(int value) {
        return packTextUnit(4294967296L, value);
    }

    /**
     * Checks bits 32 to 39 only. A value from textUnitFromInt has 1 there and reports false, while
     * a bare float bit pattern with zero high bits reports true.
     */
    public static final boolean hasUnspecifiedType(long packed) {
        UnitKind[] kinds = UnitKinds.values;
        return (packed & 0xff00000000L) == 0L;
    }

    public static final ParcelableSnapshotMutableIntState mutableIntStateOf(int value) {
        StatePolicy policy = androidx.compose.runtime.a.a_3;
        return new ParcelableSnapshotMutableIntState(value);
    }

    public static final long packTextUnit(long type, float value) {
        // Float bits fill the low 32 bits and type supplies the rest, so type must keep its low 32
        // bits clear or they merge with the value. Unlike packFloats, floatToIntBits folds every
        // NaN to a single pattern.
        long packed = type | Float.floatToIntBits(value) & 0xffffffffL;
        UnitKind[] kinds = UnitKinds.values;
        return packed;
    }

    public static final String stringResource(int id, Composer reader) {
        // Reading the configuration local, whose value is ignored, makes this composition depend
        // on it, so a configuration change re-reads the string.
        reader.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        return ((Context) reader.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources().getString(id);
    }

    public static final void visitHoverIconAncestors(androidx.compose.ui.input.pointer.a start, NodeVisitor visitor) {
        androidx.compose.ui.f self = start.a_3;
        // Walks only when self.p is set; otherwise it ends with the unattached-node failure below.
        if (self.p) {
            androidx.compose.ui.f current = self.e;
            androidx.compose.ui.node.j layoutNode = NodeTraversal.requireLayoutNode(start);
            // The outer loop climbs layout nodes via x(). For each one, current walks along e
            // links from where it starts: first the start node's own e link, then each ancestor's
            // chain tail.
            while (layoutNode != null) {
                // A layout node is scanned only when its head's d_2 has bit 0x40000; its chain
                // nodes are then checked for the same bit in c_2.
                if ((layoutNode.I.head.d_2 & 0x40000) != 0) {
                    for (; current != null; current = current.e) {
                        if ((current.c_2 & 0x40000) != 0) {
                            androidx.compose.ui.f candidate = current;
                            NodeVector stack = null;
                            // Depth-first over delegates. A delegating node with exactly one
                            // matching delegate is entered directly without the stack. Two or more
                            // push the current pick and the rest onto a lazily created stack,
                            // which is popped when a branch ends.
                            while (candidate != null) {
                                boolean traversable = candidate instanceof TraversableNode;
                                boolean keepGoing = true;
                                if (traversable) {
                                    TraversableNode node = (TraversableNode) candidate;
                                    // Matches by the key string and by NodeTypes.sameType against
                                    // start. A false from the visitor ends the whole walk at once,
                                    // not just this branch.
                                    if ("androidx.compose.ui.input.pointer.PointerHoverIcon".equals(node.traverseKey())
                                            && NodeTypes.sameType(start, node)) {
                                        keepGoing = (Boolean) visitor.invoke(node);
                                    }
                                    if (!keepGoing) {
                                        return;
                                    }
                                } else if ((candidate.c_2 & 0x40000) != 0 && candidate instanceof DelegatingNode) {
                                    androidx.compose.ui.f child = ((DelegatingNode) candidate).delegate;
                                    int count = 0;
                                    for (; child != null; child = child.f_2) {
                                        if ((child.c_2 & 0x40000) != 0) {
                                            if (++count == 1) {
                                                candidate = child;
                                            } else {
                                                if (stack == null) {
                                                    stack = new NodeVector(new androidx.compose.ui.f[16]);
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate);
                                                    candidate = null;
                                                }
                                                stack.add(child);
                                            }
                                        }
                                    }
                                    // A single matching delegate continues as the next candidate;
                                    // zero or several fall through to the pop below.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                candidate = NodeTraversal.pop(stack);
                            }
                        }
                    }
                }
                // Moves up to the parent layout node and restarts from the tail of its chain. A
                // missing chain leaves current null, so that ancestor contributes nothing; a null
                // parent ends the loop.
                layoutNode = layoutNode.x();
                if (layoutNode != null) {
                    NodeChain chain = layoutNode.I;
                    if (chain != null) {
                        current = chain.tail;
                        continue;
                    }
                }
                current = null;
            }
            return;
        }
        Failures.throwState("visitAncestors called on an unattached node");
    }

    public static final void visitDragAndDropChildren(androidx.compose.ui.draganddrop.a start, NodeVisitor visitor) {
        androidx.compose.ui.f self = start.a_3;
        // Like the ancestor walk, this runs only when self.p is set.
        if (self.p) {
            // Branch stack for the downward walk, seeded with self.f_2 or, when that is null, with
            // what NodeTraversal.addChildren supplies.
            NodeVector branches = new NodeVector(new androidx.compose.ui.f[16]);
            androidx.compose.ui.f firstChild = self.f_2;
            if (firstChild == null) {
                NodeTraversal.addChildren(branches, self);
            } else {
                branches.add(firstChild);
            }
            while (branches.isNotEmpty()) {
                androidx.compose.ui.f candidate = (androidx.compose.ui.f) branches.removeAt(branches.size - 1);
                // Subtrees whose d_2 lacks bit 0x40000 are not examined node by node; their
                // children are pushed instead.
                if ((candidate.d_2 & 0x40000) == 0) {
                    NodeTraversal.addChildren(branches, candidate);
                    continue;
                }
                // Walks the sibling chain to the first node with the bit in c_2, processes it and
                // its delegates, then breaks. Nodes later in that chain and that node's own
                // children are not pushed from here.
                for (; candidate != null; candidate = candidate.f_2) {
                    if ((candidate.c_2 & 0x40000) != 0) {
                        NodeVector stack = null;
                        while (candidate != null) {
                            if (candidate instanceof TraversableNode) {
                                TraversableNode node = (TraversableNode) candidate;
                                // The key is compared by reference with DragAndDropTraversal.KEY,
                                // not with equals; a false from the visitor returns at once.
                                if (DragAndDropTraversal.KEY == node.traverseKey() && NodeTypes.sameType(start, node)
                                        && !((Boolean) visitor.invoke(node)).booleanValue()) {
                                    return;
                                }
                            } else if ((candidate.c_2 & 0x40000) != 0 && candidate instanceof DelegatingNode) {
                                androidx.compose.ui.f child = ((DelegatingNode) candidate).delegate;
                                int count = 0;
                                for (; child != null; child = child.f_2) {
                                    if ((child.c_2 & 0x40000) != 0) {
                                        if (++count == 1) {
                                            candidate = child;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeVector(new androidx.compose.ui.f[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(child);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = NodeTraversal.pop(stack);
                        }
                        break;
                    }
                }
            }
            return;
        }
        Failures.throwState("visitChildren called on an unattached node");
    }

    public abstract int clampViewPositionHorizontal(View child, int top);

    public abstract int clampViewPositionVertical(View child, int top);

    /**
     * Both ranges default to 0. The vertical one takes no view, so it cannot vary per child.
     */
    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int getViewVerticalDragRange() {
        return 0;
    }

    /**
     * No-op by default, so overriding is optional, unlike the abstract hooks.
     */
    public void onViewCaptured(View capturedChild, int activePointerId) {}

    public abstract void onViewDragStateChanged(int state);

    public abstract void onViewPositionChanged(View changedView, int top, int dy);

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public abstract boolean tryCaptureView(View child, int pointerId);
}
