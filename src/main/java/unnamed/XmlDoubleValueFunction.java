/*
 * Reads an XMLBeans SimpleValue as a double; any other object throws ClassCastException at the
 * cast.
 */
package unnamed;

import java.util.function.ToDoubleFunction;

import org.apache.xmlbeans.SimpleValue;

public final class XmlDoubleValueFunction implements ToDoubleFunction {
   @Override
   public final double applyAsDouble(Object value) {
      return ((SimpleValue)value).getDoubleValue();
   }
}
