/*
 * Immutable holder pairing a PrimaryPart with a SecondaryPart; the constructor takes the primary
 * part first.
 */
package unnamed;

public final class ComponentPair {
    public final SecondaryPart second;
    public final PrimaryPart first;

    public ComponentPair(PrimaryPart first, SecondaryPart second) {
        this.second = second;
        this.first = first;
    }
}
