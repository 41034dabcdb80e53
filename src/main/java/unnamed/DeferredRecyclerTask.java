package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class DeferredRecyclerTask implements Runnable {
    /**
     * Kind 0 selects the layout branch, and every other value selects the animation branch.
     */
    public final int kind;
    public final RecyclerView recyclerView;


    public DeferredRecyclerTask(final RecyclerView recyclerView, final int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Deferred update of the child views
                if (this.recyclerView.C && !this.recyclerView.isLayoutRequested()) {
                    // The branch is reached only when C is set and no layout is pending. Among the
                    // three outcomes, y is tested before J.
                    if (!recyclerView.y) {
                        recyclerView.requestLayout();
                    } else if (recyclerView.J) {
                        recyclerView.I = true;
                    } else {
                        recyclerView.p();
                    }
                }
                return;
            }
            default: {
                // Runs the pending removal, move, change and add animations
                final androidx.recyclerview.widget.i currentAnimator = this.recyclerView.o0;
                if (currentAnimator != null) {
                    final ListItemAnimator itemAnimator = (ListItemAnimator) currentAnimator;
                    final long removeDuration = itemAnimator.removeDuration;
                    final ArrayList removals = itemAnimator.pendingRemovals;
                    // Each list's emptiness is read once, before any list is cleared, so every
                    // later timing choice reflects the state on entry.
                    final boolean empty = removals.isEmpty();
                    final ArrayList moves = itemAnimator.pendingMoves;
                    final boolean empty2 = moves.isEmpty();
                    final ArrayList changes = itemAnimator.pendingChanges;
                    final boolean empty3 = changes.isEmpty();
                    final ArrayList additions = itemAnimator.pendingAdditions;
                    final boolean empty4 = additions.isEmpty();
                    // When all four lists are empty nothing is scheduled, but M0 is still cleared
                    // below.
                    if (!empty || !empty2 || !empty4 || !empty3) {
                        final Iterator iterator = removals.iterator();
                        while (iterator.hasNext()) {
                            final RecyclerView.ViewHolder dirtyView = (RecyclerView.ViewHolder) iterator.next();
                            final View itemView = dirtyView.itemView;
                            final ViewPropertyAnimator animate = itemView.animate();
                            // Each holder is added to removeAnimations before its fade to alpha 0
                            // starts. The listener receives the animator, the holder, the property
                            // animator and the view.
                            itemAnimator.removeAnimations.add(dirtyView);
                            animate.alpha(0.0f).setDuration(removeDuration).setListener(new RemoveAnimationListener(itemAnimator, dirtyView, animate, itemView)).start();
                        }
                        // The list is cleared after the loop, not inside it, so the iterator stays
                        // valid.
                        removals.clear();
                        if (!empty2) {
                            // Moves are copied into a new batch, stored in movesList, and the
                            // pending list is cleared. Moves queued while this batch waits
                            // therefore start a later batch.
                            final ArrayList list = new ArrayList();
                            list.addAll(moves);
                            itemAnimator.movesList.add(list);
                            moves.clear();
                            final DeferredScrollTask runnable = new DeferredScrollTask(itemAnimator, list, 0);
                            // Moves wait for the removal fade only when there were removals. The
                            // delay is posted on the first moved item's view, and the batch always
                            // holds at least one entry here. With no removals the batch runs
                            // inline.
                            if (!empty) {
                                final View itemView2 = ((PendingMove) list.get(0)).holder.itemView;
                                final WeakHashMap viewMap = ViewCompatHelper.viewMap;
                                itemView2.postOnAnimationDelayed(runnable, removeDuration);
                            } else {
                                runnable.run();
                            }
                        }
                        if (!empty3) {
                            // Changes follow the pattern used for moves, keyed on the old holder's
                            // view. They too are delayed only by the removal time, so moves and
                            // changes start together.
                            final ArrayList list2 = new ArrayList();
                            list2.addAll(changes);
                            itemAnimator.changesList.add(list2);
                            changes.clear();
                            final DeferredScrollTask runnable2 = new DeferredScrollTask(itemAnimator, list2, 1);
                            if (!empty) {
                                final View itemView3 = ((PendingChange) list2.get(0)).oldHolder.itemView;
                                final WeakHashMap viewMap2 = ViewCompatHelper.viewMap;
                                itemView3.postOnAnimationDelayed(runnable2, removeDuration);
                            } else {
                                runnable2.run();
                            }
                        }
                        if (!empty4) {
                            final ArrayList list3 = new ArrayList();
                            list3.addAll(additions);
                            itemAnimator.additionsList.add(list3);
                            additions.clear();
                            final DeferredScrollTask runnable3 = new DeferredScrollTask(itemAnimator, list3, 2);
                            // Additions run at once only when no other phase had work. Otherwise
                            // they wait for the removals and then the longer of the move and
                            // change durations.
                            if (empty && empty2 && empty3) {
                                runnable3.run();
                            } else {
                                // For example, with removeDuration 120, moveDuration 250 and no
                                // changes: max = max(250, 0) = 250, so the additions start after
                                // 120 + 250 = 370 ms.
                                final long max = Math.max(empty2 ? 0L : itemAnimator.moveDuration, empty3 ? 0L : itemAnimator.changeDuration);
                                final View itemView4 = ((RecyclerView.ViewHolder) list3.get(0)).itemView;
                                final WeakHashMap viewMap3 = ViewCompatHelper.viewMap;
                                itemView4.postOnAnimationDelayed(runnable3, (empty ? 0L : removeDuration) + max);
                            }
                        }
                    }
                }
                // Cleared on every pass through this branch, even when no animator is attached.
                this.recyclerView.M0 = false;
            }
        }
    }
}
