/*
 * Runnable with two jobs, chosen by whichever constructor built it. Mode 0 diffs an old list
 * against a new one with Myers' search from both ends. It pops ranges off a stack, finds each
 * range's middle snake, records that snake's matching diagonal, and pushes the parts before and
 * after it until no range is left. The sorted diagonals and both work arrays then go into a
 * DiffResult, which is posted through the config's executor. Mode 1 walks count indexes and gives
 * two lists of views the transition names held in two parallel string lists.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public final class ListDiffRunnable implements Runnable {
    /**
     * 0 for the diff and 1 for transition names; each constructor sets it once.
     */
    public final int mode;
    public final int count;
    public final ArrayList firstList;
    public final List secondList;
    public final Object thirdValue;
    public final Object fourthValue;

    /**
     * Mode 0 constructor: run reads list as the old items and list2 as the new ones; generation is
     * kept in count and the callback in thirdValue.
     */
    public ListDiffRunnable(DiffConfig diffConfig, ArrayList list, ArrayList list2, int generation, CommitCallback callback) {
        this.mode = 0;
        this.fourthValue = diffConfig;
        this.secondList = list;
        this.firstList = list2;
        this.count = generation;
        this.thirdValue = callback;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object obj = this.fourthValue;
        List list = this.secondList;
        ArrayList list2 = this.firstList;
        switch (mode) {
            case 0: {
                // Supplies areItemsTheSame(oldIndex, newIndex) to the search; this runnable is
                // passed to it as its source.
                DelegateHolder delegateHolder = new DelegateHolder(this, 13);
                int oldSize = list.size();
                int newSize = list2.size();
                ArrayList diagonals = new ArrayList();
                ArrayList pending = new ArrayList();
                DiffRange diffRange = new DiffRange();
                diffRange.oldStart = 0;
                diffRange.oldEnd = oldSize;
                diffRange.newStart = 0;
                diffRange.newEnd = newSize;
                pending.add(diffRange);
                // Each array holds the furthest x reached on each diagonal k, shifted by center so
                // that negative k fit. For 3 old and 4 new items, halfMax is 4, arraySize 9 and
                // center 4, so k from -4 to 4 map to slots 0 to 8. Both arrays are reused for
                // every range.
                int halfMax = ((newSize + oldSize) + 1) / 2;
                int arraySize = (halfMax * 2) + 1;
                int[] forward = new int[arraySize];
                int center = arraySize / 2;
                int[] backward = new int[arraySize];
                // Pool of ranges that produced no snake, reused below instead of allocating new
                // ones.
                ArrayList recycled = new ArrayList();
                while (!pending.isEmpty()) {
                    // pending is a stack, so the range pushed most recently is searched next.
                    DiffRange range = (DiffRange) pending.remove(pending.size() - 1);
                    DiffSnake snake;
                    // Myers search from both ends for the middle snake of the range
                    search:
                    {
                        // A range with no old items or no new items is a pure insertion or
                        // deletion and yields no snake.
                        if (range.oldSize() >= 1 && range.newSize() >= 1) {
                            int maxSteps = ((range.newSize() + range.oldSize()) + 1) / 2;
                            // Seeding slot k=1 lets step 0 read oldStart in the forward pass and
                            // oldEnd in the backward pass as its starting x.
                            forward[center + 1] = range.oldStart;
                            backward[center + 1] = range.oldEnd;
                            for (int step = 0; step < maxSteps; step++) {
                                // Overlap can be detected in the forward pass only when the size
                                // difference is odd, and in the backward pass only when it is
                                // even.
                                boolean checkInForward = Math.abs(range.oldSize() - range.newSize()) % 2 == 1;
                                int delta = range.oldSize() - range.newSize();
                                int lowestK = -step;
                                int k = lowestK;
                                while (true) {
                                    if (k > step) {
                                        snake = null;
                                        break;
                                    }
                                    int startX;
                                    int x;
                                    // Follows whichever neighbouring diagonal reaches further.
                                    // From k-1 it steps right (x+1, skipping an old item); from
                                    // k+1 it steps down (same x, taking a new item).
                                    if (k != lowestK && (k == step || forward[k + 1 + center] <= forward[(k - 1) + center])) {
                                        startX = forward[(k - 1) + center];
                                        x = startX + 1;
                                    } else {
                                        startX = forward[k + 1 + center];
                                        x = startX;
                                    }
                                    // Diagonal k is x minus y in range-relative terms, so y
                                    // follows from x. When the move came from k+1, the point
                                    // before the move lies one row up, hence the decrement of
                                    // startY.
                                    int startY = ((x - range.oldStart) + range.newStart) - k;
                                    int y = startY;
                                    if (step != 0 && x == startX) {
                                        startY--;
                                    }
                                    // Slides along matching items from (x, y), then stores the new
                                    // furthest x for k.
                                    while (x < range.oldEnd && y < range.newEnd && delegateHolder.areItemsTheSame(x, y)) {
                                        x++;
                                        y++;
                                    }
                                    forward[k + center] = x;
                                    if (checkInForward) {
                                        // The backward diagonal that meets forward diagonal k is
                                        // delta minus k. Only diagonals covered in the previous
                                        // backward step are checked, and an overlap marks this
                                        // snake as the middle one.
                                        int backwardK = delta - k;
                                        if (backwardK >= lowestK + 1 && backwardK <= step - 1 && backward[backwardK + center] <= x) {
                                            snake = new DiffSnake();
                                            snake.startX = startX;
                                            snake.startY = startY;
                                            snake.endX = x;
                                            snake.endY = y;
                                            snake.reverse = false;
                                            break;
                                        }
                                    }
                                    k += 2;
                                }
                                if (snake != null) {
                                    break search;
                                }
                                boolean checkInBackward = (range.oldSize() - range.newSize()) % 2 == 0;
                                int backwardDelta = range.oldSize() - range.newSize();
                                k = lowestK;
                                while (true) {
                                    if (k > step) {
                                        snake = null;
                                        break;
                                    }
                                    int startX;
                                    int x;
                                    // Mirror of the forward move: x decreases here, and the
                                    // furthest point is the smallest x.
                                    if (k != lowestK && (k == step || backward[k + 1 + center] >= backward[(k - 1) + center])) {
                                        startX = backward[(k - 1) + center];
                                        x = startX - 1;
                                    } else {
                                        startX = backward[k + 1 + center];
                                        x = startX;
                                    }
                                    // y is derived from the range ends; a move from k+1 with no
                                    // change in x began one row lower, hence the increment.
                                    int startY = range.newEnd - (range.oldEnd - x - k);
                                    int y = startY;
                                    if (step != 0 && x == startX) {
                                        startY++;
                                    }
                                    // Slides backwards while the items just before x and y match.
                                    while (x > range.oldStart && y > range.newStart && delegateHolder.areItemsTheSame(x - 1, y - 1)) {
                                        x--;
                                        y--;
                                    }
                                    backward[k + center] = x;
                                    if (checkInBackward) {
                                        int forwardK = backwardDelta - k;
                                        // For a reversed snake, the start is where the slide
                                        // stopped and the end is the point before the slide.
                                        if (forwardK >= lowestK && forwardK <= step && forward[forwardK + center] >= x) {
                                            snake = new DiffSnake();
                                            snake.startX = x;
                                            snake.startY = y;
                                            snake.endX = startX;
                                            snake.endY = startY;
                                            snake.reverse = true;
                                            break;
                                        }
                                    }
                                    k += 2;
                                }
                                if (snake != null) {
                                    break search;
                                }
                            }
                        }
                        // Reached when the range is empty or every step runs out without an
                        // overlap.
                        snake = null;
                    }
                    if (snake != null) {
                        if (snake.diagonalSize() > 0) {
                            int endY = snake.endY;
                            int startY = snake.startY;
                            int yDiff = endY - startY;
                            int endX = snake.endX;
                            int startX = snake.startX;
                            int xDiff = endX - startX;
                            // A snake whose sides differ holds one extra non-diagonal move.
                            // Forward snakes have that move at the start, so a forward snake from
                            // (2,3) to (5,7) gets its diagonal at (2,4); a reverse snake keeps its
                            // own start.
                            if (yDiff != xDiff) {
                                diagonals.add(snake.reverse ? new DiffOperation(startX, startY, snake.diagonalSize()) : yDiff > xDiff ? new DiffOperation(startX, startY + 1, snake.diagonalSize()) : new DiffOperation(startX + 1, startY, snake.diagonalSize()));
                            } else {
                                diagonals.add(new DiffOperation(startX, startY, xDiff));
                            }
                        }
                        // Takes a pooled range when one is free.
                        if (recycled.isEmpty()) {
                            diffRange = new DiffRange();
                        } else {
                            diffRange = (DiffRange) recycled.remove(recycled.size() - 1);
                        }
                        // The part before the snake is pushed first, and the part after it reuses
                        // the current range and is pushed last, so the after part is searched
                        // next.
                        diffRange.oldStart = range.oldStart;
                        diffRange.newStart = range.newStart;
                        diffRange.oldEnd = snake.startX;
                        diffRange.newEnd = snake.startY;
                        pending.add(diffRange);
                        range.oldEnd = range.oldEnd;
                        range.newEnd = range.newEnd;
                        range.oldStart = snake.endX;
                        range.newStart = snake.endY;
                        pending.add(range);
                    } else {
                        // A range with no snake adds no diagonal and is kept for reuse.
                        recycled.add(range);
                    }
                }
                // The stack yields diagonals out of order, so they are sorted before the result is
                // built.
                Collections.sort(diagonals, SortComparators.diagonalOrder);
                DiffResult diffResult = new DiffResult(delegateHolder, diagonals, forward, backward);
                ((DiffConfig) obj).executor.execute(new ResultPoster(this, diffResult, 4));
                return;
            }
            default:
                // Each of the four lists must hold at least count items, or get throws
                // IndexOutOfBoundsException.
                for (int index = 0; index < this.count; index++) {
                    View view = (View) list2.get(index);
                    String str = (String) ((ArrayList) list).get(index);
                    WeakHashMap weakHashMap = ViewTagStore.store;
                    // Views in firstList take names from secondList at the same index, and views
                    // in thirdValue take names from fourthValue.
                    ViewTransitionNames.setTransitionName(view, str);
                    ViewTransitionNames.setTransitionName((View) ((ArrayList) this.thirdValue).get(index), (String) ((ArrayList) obj).get(index));
                }
                return;
        }
    }

    /**
     * Mode 1 constructor: the four lists are, in order, views, their names, more views, and their
     * names.
     */
    public ListDiffRunnable(int count, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4) {
        this.mode = 1;
        this.count = count;
        this.firstList = arrayList;
        this.secondList = arrayList2;
        this.thirdValue = arrayList3;
        this.fourthValue = arrayList4;
    }
}
