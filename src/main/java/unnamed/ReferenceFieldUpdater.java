/*
 * Field updater that writes node links and compare-and-sets three StateHolder fields by locking
 * the holder itself instead of using atomic primitives. Each compare-and-set tests reference
 * identity, swaps only on a match, and reports whether it swapped.
 */
package unnamed;

public final class ReferenceFieldUpdater extends AbstractFieldUpdater {
    @Override // unnamed.AbstractFieldUpdater
    public final void setNext(Node node, Node newNext) {
        // Plain writes with no lock, so these two setters give no ordering against the
        // synchronized updates below.
        node.next = newNext;
    }

    @Override // unnamed.AbstractFieldUpdater
    public final void setThread(Node node, Thread newThread) {
        node.thread = newThread;
    }

    @Override // unnamed.AbstractFieldUpdater
    public final boolean compareAndSetFirstListener(StateHolder owner, Listener expect, Listener update) {
        boolean z;
        // Holding the owner's monitor makes the check and the write a single step, but only
        // against other code that locks the same owner.
        synchronized (owner) {
            // Compared with ==, so an equal but distinct object does not match and nothing is
            // written.
            if (owner.listeners == expect) {
                owner.listeners = update;
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override // unnamed.AbstractFieldUpdater
    public final boolean compareAndSetState(StateHolder owner, Object expect, Object update) {
        boolean z;
        synchronized (owner) {
            if (owner.state == expect) {
                owner.state = update;
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override // unnamed.AbstractFieldUpdater
    public final boolean compareAndSetSecondNode(StateHolder owner, Node expect, Node update) {
        boolean z;
        synchronized (owner) {
            if (owner.nodes == expect) {
                owner.nodes = update;
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }
}
