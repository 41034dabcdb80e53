/*
 * Holds a label and three ints. The three-argument constructor stores -1 as limit, so objects
 * built that way carry -1 rather than a caller's limit.
 */
package unnamed;

public final class TextSpan {

    public final String label;
    public final int kind;
    public final int count;
    public final int limit;

    public TextSpan(String label, int kind, int count, int limit) {
        this.label = label;
        this.kind = kind;
        this.count = count;
        this.limit = limit;
    }

    public TextSpan(String label, int kind, int count) {
        this.label = label;
        this.kind = kind;
        this.count = count;
        this.limit = -1;
    }
}
