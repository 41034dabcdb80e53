/*
 * A ColorConverter whose colorAt builds a colour from four float components and the inherited
 * colorSpace through ColorFactory.
 */
package unnamed;

public final class TwoColorGradient extends ColorConverter {
   @Override
   public final long colorAt(float c0, float c1, float c2, float c3) {
      return ColorFactory.createColor(c0, c1, c2, c3, colorSpace);
   }

   public TwoColorGradient(ColorSpace2 first, ColorSpace2 second, int intent) {
      super(first, second, intent);
   }
}
