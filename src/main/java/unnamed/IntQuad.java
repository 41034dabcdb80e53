/*
 * Holds four mutable ints, all starting at zero, with no behaviour of their own.
 */
package unnamed;

public final class IntQuad {
   public int first;
   public int second;
   public int third;
   public int fourth;
}
