/*
 * Sets one attribute or child of a CTTextCharacterProperties from each value passed to accept. The
 * kind fixed at construction picks the setter: 0 to 26 each name one, and 27 and every other value
 * call setNoProof. The value is cast to that setter's type, so a value of the wrong type throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTEffectContainer;
import org.openxmlformats.schemas.drawingml.x2006.main.CTEffectList;
import org.openxmlformats.schemas.drawingml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.drawingml.x2006.main.CTLineProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTOfficeArtExtensionList;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextFont;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextCapsType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextStrikeType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextUnderlineType;

public final class TextPropertySetter implements Consumer {
   // selects which property of the text run gets the value
   public final int kind;
   /**
    * Held by reference, so every accept call writes into this one properties object.
    */
   public final CTTextCharacterProperties properties;

   public TextPropertySetter(CTTextCharacterProperties properties, int kind) {
      this.kind = kind;
      this.properties = properties;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind) {
      // Example: kind 3 with "en-US" calls setLang("en-US"), while the same string with kind 18
      // goes to setAltLang instead.
      case 0:
         this.properties.setLn((CTLineProperties)value);
         return;
      case 1:
         this.properties.setExtLst((CTOfficeArtExtensionList)value);
         return;
      case 2:
         this.properties.setCap((STTextCapsType.Enum)value);
         return;
      case 3:
         this.properties.setLang((String)value);
         return;
      case 4:
         this.properties.setHlinkMouseOver((CTHyperlink)value);
         return;
      case 5:
         // Boolean and Integer values are unboxed for their setters, so null throws
         // NullPointerException for kinds 5, 6, 8, 10, 11, 13, 17, 24, 25, 26 and the default.
         // Other kinds pass null through to the setter.
         this.properties.setKumimoji((Boolean)value);
         return;
      case 6:
         this.properties.setBaseline((Integer)value);
         return;
      case 7:
         // Kinds 2, 7 and 14 take enum values from STTextCapsType, STTextUnderlineType and
         // STTextStrikeType respectively.
         this.properties.setU((STTextUnderlineType.Enum)value);
         return;
      case 8:
         this.properties.setB((Boolean)value);
         return;
      case 9:
         this.properties.setHighlight((CTColor)value);
         return;
      case 10:
         this.properties.setKern((Integer)value);
         return;
      case 11:
         this.properties.setDirty((Boolean)value);
         return;
      case 12:
         this.properties.setEffectLst((CTEffectList)value);
         return;
      case 13:
         this.properties.setSpc((Integer)value);
         return;
      case 14:
         this.properties.setStrike((STTextStrikeType.Enum)value);
         return;
      case 15:
         this.properties.setEffectDag((CTEffectContainer)value);
         return;
      case 16:
         this.properties.setBmk((String)value);
         return;
      case 17:
         this.properties.setSz((Integer)value);
         return;
      case 18:
         this.properties.setAltLang((String)value);
         return;
      case 19:
         this.properties.setHlinkClick((CTHyperlink)value);
         return;
      case 20:
         // Kinds 20 to 23 all take CTTextFont, so the kind alone decides which of sym, cs, ea or
         // latin receives the font.
         this.properties.setSym((CTTextFont)value);
         return;
      case 21:
         this.properties.setCs((CTTextFont)value);
         return;
      case 22:
         this.properties.setEa((CTTextFont)value);
         return;
      case 23:
         this.properties.setLatin((CTTextFont)value);
         return;
      case 24:
         this.properties.setI((Boolean)value);
         return;
      case 25:
         this.properties.setNormalizeH((Boolean)value);
         return;
      case 26:
         this.properties.setErr((Boolean)value);
         return;
      default:
         this.properties.setNoProof((Boolean)value);
      }
   }
}
