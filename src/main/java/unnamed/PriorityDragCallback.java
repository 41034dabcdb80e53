/*
 * Drives drag-to-reorder for a list of strings on the settings screen, in one of two modes chosen
 * at construction: mode 0 for expense categories, and any other value for the task-list priority
 * order. While an item is dragged, onMove swaps entries in the RecentItemsAdapter's list and
 * notifies the adapter. When the drag ends, clearView copies that order into the items list, saves
 * it through the fragment's PreferencesManager, and asks the fragment to sync preferences to the
 * server. The dragged row is dimmed in onSelectedChanged and restored in clearView, and swipes are
 * ignored.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belletec.zhujienote.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PriorityDragCallback extends ItemTouchCallback {
    public final int mode;
    /**
     * Receives the final order in clearView. It is cleared and refilled in place, so the same list
     * object is kept.
     */
    public final ArrayList items;
    public final SettingsFragment settingsFragment;
    /**
     * The adapter whose items list the non-zero modes reorder in onMove; both modes read the
     * finished order from it in clearView.
     */
    public final RecyclerView.Adapter touchHelper;

    public PriorityDragCallback(final RecyclerView.Adapter itemTouchHelper, final ArrayList list, final SettingsFragment fragment, final int mode) {
        super();
        this.mode = mode;
        items = list;
        touchHelper = itemTouchHelper;
        settingsFragment = fragment;
        cachedState = -1;
    }

    @Override
    public final void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        final int mode = this.mode;
        final RecyclerView.Adapter itemTouchHelper = this.touchHelper;
        final SettingsFragment settingsFragment = this.settingsFragment;
        recyclerView.getClass();
        viewHolder.getClass();
        switch (mode) {
            case 0:
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setAlpha(1.0f);
                // The adapter's list is copied first so that clearing items cannot empty the
                // source, even if both names refer to the same list.
                final List moveAll = new ArrayList((ArrayList) ((RecentItemsAdapter) itemTouchHelper).items);
                final ArrayList itemTouchHelper2 = this.items;
                itemTouchHelper2.clear();
                itemTouchHelper2.addAll(moveAll);
                PreferencesManager preferencesManager = settingsFragment.preferencesManager;
                // preferencesManager is a late-initialised property, so reading it before the
                // fragment sets it raises Kotlin's uninitialized-property exception.
                if (preferencesManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }
                preferencesManager.setExpenseCategories(itemTouchHelper2);
                settingsFragment.syncPreferencesToServer();
                return;
            default:
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setAlpha(1.0f);
                final List moveAll2 = new ArrayList((ArrayList) ((RecentItemsAdapter) itemTouchHelper).items);
                final ArrayList itemTouchHelper4 = this.items;
                itemTouchHelper4.clear();
                itemTouchHelper4.addAll(moveAll2);
                final PreferencesManager preferencesManager2 = settingsFragment.preferencesManager;
                if (preferencesManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }
                // The order is stored as one comma-joined string under task_list_priority; for
                // example, [A, B, C] becomes "A,B,C". The modification time is updated after that.
                final String joinToString = String.join(",", (List<String>) itemTouchHelper4);
                preferencesManager2.prefs.edit().putString("task_list_priority", joinToString).apply();
                preferencesManager2.updateLastModifiedTime();
                settingsFragment.syncPreferencesToServer();
                return;
        }
    }

    @Override
    public final boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {
        final int mode = this.mode;
        final RecyclerView.Adapter itemTouchHelper = this.touchHelper;
        recyclerView.getClass();
        source.getClass();
        switch (mode) {
            case 0: {
                final int layoutPosition = source.getBindingAdapterPosition();
                final int layoutPosition2 = target.getBindingAdapterPosition();
                // The list's own adapter: adding or deleting a category puts a new one on the list.
                final RecentItemsAdapter recentItemsAdapter = (RecentItemsAdapter) recyclerView.getAdapter();
                final ArrayList arrayList = (ArrayList) recentItemsAdapter.items;
                // Moves the dragged entry one step at a time to its new position.
                if (layoutPosition < layoutPosition2) {
                    int next;
                    // Forward move: swapping i with i+1 from the source up to the target carries
                    // the dragged entry along. Moving from 1 to 3 swaps 1/2 and then 2/3, so
                    // entries 2 and 3 each shift up by one.
                    for (int i = layoutPosition; i < layoutPosition2; i = next) {
                        next = i + 1;
                        final String str = (String) arrayList.get(next);
                        arrayList.set(next, arrayList.get(i));
                        arrayList.set(i, str);
                    }
                }
                else {
                    // Backward move: the swaps walk down from the source to one past the target.
                    // Moving from 3 to 1 swaps 2/3, then 1/2, and stops at i == 2. When source
                    // equals target, the start is above the source and nothing is swapped.
                    final int bindingAdapterPosition = layoutPosition2 + 1;
                    if (bindingAdapterPosition <= layoutPosition) {
                        int i = layoutPosition;
                        while (true) {
                            final int previous = i - 1;
                            final String p2 = (String) arrayList.get(previous);
                            arrayList.set(previous, arrayList.get(i));
                            arrayList.set(i, p2);
                            if (i == bindingAdapterPosition) {
                                break;
                            }
                            --i;
                        }
                    }
                }
                // The adapter is notified with the original positions after the list already holds
                // the new order. Returning true accepts every move.
                recentItemsAdapter.notifyItemMoved(layoutPosition, layoutPosition2);
                return true;
            }
            default: {
                final int layoutPosition3 = source.getBindingAdapterPosition();
                final int layoutPosition4 = target.getBindingAdapterPosition();
                // Unlike mode 0, which takes the RecyclerView's current adapter, this mode uses
                // the adapter given at construction.
                final RecentItemsAdapter recentItemsAdapter2 = (RecentItemsAdapter) itemTouchHelper;
                final ArrayList arrayList2 = (ArrayList) recentItemsAdapter2.items;
                if (layoutPosition3 < layoutPosition4) {
                    int next;
                    for (int j = layoutPosition3; j < layoutPosition4; j = next) {
                        next = j + 1;
                        final String str2 = (String) arrayList2.get(next);
                        arrayList2.set(next, arrayList2.get(j));
                        arrayList2.set(j, str2);
                    }
                }
                else {
                    final int bindingAdapterPosition2 = layoutPosition4 + 1;
                    if (bindingAdapterPosition2 <= layoutPosition3) {
                        int j = layoutPosition3;
                        while (true) {
                            final int previous = j - 1;
                            final String p4 = (String) arrayList2.get(previous);
                            arrayList2.set(previous, arrayList2.get(j));
                            arrayList2.set(j, p4);
                            if (j == bindingAdapterPosition2) {
                                break;
                            }
                            --j;
                        }
                    }
                }
                recentItemsAdapter2.notifyItemMoved(layoutPosition3, layoutPosition4);
                return true;
            }
        }
    }

    @Override
    public final void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, final int actionState) {
        final int mode = this.mode;
        switch (mode) {
            case 0:
                // Action state 2 is ItemTouchHelper's drag state, so only a picked-up row is
                // dimmed to 70% opacity; clearView sets it back to 1.0.
                if (viewHolder != null && actionState == 2 && viewHolder.itemView != null) {
                    final View itemView = viewHolder.itemView;
                    itemView.setAlpha(0.7f);
                }
                return;
            default:
                if (viewHolder != null && actionState == 2 && viewHolder.itemView != null) {
                    final View itemView2 = viewHolder.itemView;
                    itemView2.setAlpha(0.7f);
                }
                return;
        }
    }

    @Override
    public final void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        final int mode = this.mode;
        // The getClass call only rejects a null holder; a swipe changes nothing in the list.
        viewHolder.getClass();
    }
}
