/*
 * Bundles thirty single-argument steps for reading text-run character properties, one chosen per
 * mode. Some steps pull a raw child or attribute out of a CTTextCharacterProperties bean. Others
 * turn such a raw value into a model type: percentages via POIXMLUnits, colours via XDDFColor,
 * language tags via Locale, fills via XDDFSolidFillProperties, enums via CapsType and
 * UnderlineType, and further values via XDDFTextRun helpers. The input type differs per mode, so
 * the caller must pass the object that the chosen case casts to.
 */
package unnamed;

import java.util.Locale;
import java.util.function.Function;

import org.apache.poi.ooxml.util.POIXMLUnits;
import org.apache.poi.xddf.usermodel.XDDFColor;
import org.apache.poi.xddf.usermodel.XDDFSolidFillProperties;
import org.apache.poi.xddf.usermodel.text.CapsType;
import org.apache.poi.xddf.usermodel.text.UnderlineType;
import org.apache.poi.xddf.usermodel.text.XDDFTextRun;
import org.openxmlformats.schemas.drawingml.x2006.main.CTColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextFont;
import org.openxmlformats.schemas.drawingml.x2006.main.STPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextCapsType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextStrikeType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextUnderlineType;

public final class TextRunPropertyFunction implements Function {
    /**
     * Values 0 to 28 pick the listed steps; 29 and any other value read the bold attribute.
     */
    public final int mode;

    public TextRunPropertyFunction(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // Modes 0, 4, 6, 7, 9, 10, 12, 16, 17, 19, 21, 23, 24 and 28, plus the default,
                // expect a CTTextCharacterProperties, and any other argument throws
                // ClassCastException.
                return ((CTTextCharacterProperties) obj).xgetBaseline();
            case 1:
                // Applying mode 0 and then this mode turns a run's baseline into a parsed
                // percentage.
                return POIXMLUnits.parsePercent((STPercentage) obj);
            case 2:
                return XDDFColor.forColorContainer((CTColor) obj);
            case 3:
                return XDDFTextRun.e((Integer) obj);
            case 4:
                // getSz returns a primitive int, which is boxed here; modes 3 and 5 take such an
                // Integer and pass it to XDDFTextRun helpers.
                return ((CTTextCharacterProperties) obj).getSz();
            case 5:
                return XDDFTextRun.d((Integer) obj);
            case 6:
                return ((CTTextCharacterProperties) obj).getErr();
            case 7:
                return ((CTTextCharacterProperties) obj).getCap();
            case 8:
                return XDDFTextRun.a((STTextCapsType.Enum) obj);
            case 9:
                return ((CTTextCharacterProperties) obj).getI();
            case 10:
                return ((CTTextCharacterProperties) obj).getAltLang();
            case 11:
                // Expects a language tag such as "en-US", for example one read by mode 10 or 28,
                // and builds the matching Locale; a null argument throws NullPointerException.
                return Locale.forLanguageTag((String) obj);
            case 12:
                return ((CTTextCharacterProperties) obj).getSolidFill();
            case 13:
                // Creates a new XDDFSolidFillProperties on every call from the given bean, such as
                // the one mode 12 returns.
                return new XDDFSolidFillProperties((CTSolidColorFillProperties) obj);
            case 14:
                return XDDFTextRun.j((STTextStrikeType.Enum) obj);
            case 15:
                return XDDFTextRun.i((CTTextFont) obj);
            case 16:
                return ((CTTextCharacterProperties) obj).getDirty();
            case 17:
                return ((CTTextCharacterProperties) obj).getSym();
            case 18:
                return XDDFTextRun.h((CTTextFont) obj);
            case 19:
                return ((CTTextCharacterProperties) obj).getCs();
            case 20:
                return XDDFTextRun.f((CTTextFont) obj);
            case 21:
                return ((CTTextCharacterProperties) obj).getEa();
            case 22:
                return XDDFTextRun.g((CTTextFont) obj);
            case 23:
                return ((CTTextCharacterProperties) obj).getLatin();
            case 24:
                return ((CTTextCharacterProperties) obj).getU();
            case 25:
                // Modes 25 and 27 map the XML underline and caps enums, as read by modes 24 and 7,
                // onto the model enums.
                return UnderlineType.valueOf((STTextUnderlineType.Enum) obj);
            case 26:
                return XDDFTextRun.c((STTextUnderlineType.Enum) obj);
            case 27:
                return CapsType.valueOf((STTextCapsType.Enum) obj);
            case 28:
                return ((CTTextCharacterProperties) obj).getLang();
            default:
                return ((CTTextCharacterProperties) obj).getB();
        }
    }
}
