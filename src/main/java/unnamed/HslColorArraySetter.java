/*
 * Adapts one indexed setter of an HSL colour element to a BiConsumer, so callers can write an
 * array item as accept(index, value) without naming the setter. kind is fixed at construction and
 * picks one of 23 setters: each of 0 to 21 maps to one setter, and any other value writes the lum
 * array. Each instance keeps its own colour object, and every call changes that object in place.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTComplementTransform;
import org.openxmlformats.schemas.drawingml.x2006.main.CTFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedAngle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositivePercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTHslColorImpl;

public final class HslColorArraySetter implements BiConsumer {
   /**
    * The value later passed to accept must have the schema type that this kind's setter expects.
    */
   public final int kind;
   public final CTHslColorImpl color;

   public HslColorArraySetter(CTHslColorImpl color, int kind) {
      this.kind = kind;
      this.color = color;
   }

   @Override
   public final void accept(Object index, Object value) {
      switch(this.kind) {
      case 0:
         // Most kinds take a CTPercentage. Hue takes an angle, and alpha and hue modulation take
         // positive percentages. Alpha offset takes a fixed percentage, shade, tint and alpha take
         // positive fixed percentages, and comp takes a complement transform.
         this.color.setLumModArray((Integer)index, (CTPercentage)value);
         return;
      case 1:
         this.color.setRedModArray((Integer)index, (CTPercentage)value);
         return;
      case 2:
         this.color.setHueArray((Integer)index, (CTPositiveFixedAngle)value);
         return;
      case 3:
         this.color.setSatArray((Integer)index, (CTPercentage)value);
         return;
      case 4:
         this.color.setAlphaModArray((Integer)index, (CTPositivePercentage)value);
         return;
      case 5:
         this.color.setGreenArray((Integer)index, (CTPercentage)value);
         return;
      case 6:
         this.color.setAlphaOffArray((Integer)index, (CTFixedPercentage)value);
         return;
      case 7:
         this.color.setRedOffArray((Integer)index, (CTPercentage)value);
         return;
      case 8:
         this.color.setGreenOffArray((Integer)index, (CTPercentage)value);
         return;
      case 9:
         this.color.setBlueModArray((Integer)index, (CTPercentage)value);
         return;
      case 10:
         this.color.setSatModArray((Integer)index, (CTPercentage)value);
         return;
      case 11:
         this.color.setShadeArray((Integer)index, (CTPositiveFixedPercentage)value);
         return;
      case 12:
         this.color.setHueModArray((Integer)index, (CTPositivePercentage)value);
         return;
      case 13:
         this.color.setGreenModArray((Integer)index, (CTPercentage)value);
         return;
      case 14:
         this.color.setBlueArray((Integer)index, (CTPercentage)value);
         return;
      case 15:
         this.color.setTintArray((Integer)index, (CTPositiveFixedPercentage)value);
         return;
      case 16:
         this.color.setCompArray((Integer)index, (CTComplementTransform)value);
         return;
      case 17:
         this.color.setBlueOffArray((Integer)index, (CTPercentage)value);
         return;
      case 18:
         this.color.setLumOffArray((Integer)index, (CTPercentage)value);
         return;
      case 19:
         this.color.setAlphaArray((Integer)index, (CTPositiveFixedPercentage)value);
         return;
      case 20:
         this.color.setSatOffArray((Integer)index, (CTPercentage)value);
         return;
      case 21:
         this.color.setRedArray((Integer)index, (CTPercentage)value);
         return;
      // Any kind outside 0 to 21, including negative ones, ends up here and sets the lum array.
      default:
         this.color.setLumArray((Integer)index, (CTPercentage)value);
      }
   }
}
