/*
 * Packs many one-step POI and OOXML lookups into a single Function, with selector choosing which
 * cast and call apply performs on its argument. No state is kept beyond the selector, so one
 * instance can be reused across calls.
 */
package unnamed;

import java.util.function.Function;

import org.apache.poi.ooxml.util.POIXMLUnits;
import org.apache.poi.xddf.usermodel.XDDFLineProperties;
import org.apache.poi.xslf.usermodel.XSLFDiagram;
import org.apache.poi.xslf.usermodel.XSLFPlaceholderDetails;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.openxmlformats.schemas.drawingml.x2006.main.CTLineProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextPoint;
import org.openxmlformats.schemas.presentationml.x2006.main.CTHeaderFooter;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblBorders;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;

public final class PoiPropertyMapper implements Function {
    /**
     * Values 0 to 28 each name a case; every other value runs the CTTblBorders isSetBottom check.
     */
    public final int selector;

    public PoiPropertyMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object obj) {
        return switch (selector) {
            // Each case casts obj to the type its call expects, so a mismatch throws
            // ClassCastException; Boolean results from the isSet cases come back boxed.
            case 0 -> ((CTTextCharacterProperties) obj).xgetSpc();
            case 1 -> ((CTTextCharacterProperties) obj).getLn();
            // Wraps the line properties in a new XDDFLineProperties rather than returning the XML
            // bean.
            case 2 -> new XDDFLineProperties((CTLineProperties) obj);
            // Parses a text point value into a length through POIXMLUnits.
            case 3 -> POIXMLUnits.parseLength((STTextPoint) obj);
            case 4 -> ((CTTextCharacterProperties) obj).getHlinkMouseOver();
            // Cases 5 to 22 forward to static helpers of the named POI classes, passing the cast
            // argument unchanged.
            case 5 -> XSLFDiagram.b((CTTextParagraph) obj);
            case 6 -> XSLFPlaceholderDetails.a((CTHeaderFooter) obj);
            case 7 -> XSLFPlaceholderDetails.c((CTHeaderFooter) obj);
            case 8 -> XSLFPlaceholderDetails.d((CTHeaderFooter) obj);
            case 9 -> XSLFPlaceholderDetails.b((CTHeaderFooter) obj);
            case 10 -> XSLFTextParagraph.K((CTTextParagraphProperties) obj);
            case 11 -> XSLFTextParagraph.z((CTTextParagraphProperties) obj);
            case 12 -> XSLFTextParagraph.w((CTTextParagraphProperties) obj);
            case 13 -> XSLFTextParagraph.I((CTTextParagraphProperties) obj);
            case 14 -> XSLFTextParagraph.s((CTTextParagraphProperties) obj);
            case 15 -> XSLFTextParagraph.D((CTTextParagraphProperties) obj);
            case 16 -> XSLFTextParagraph.o((CTTextParagraphProperties) obj);
            case 17 -> XSLFTextParagraph.b((CTTextParagraphProperties) obj);
            case 18 -> XSLFTextParagraph.p((CTTextParagraphProperties) obj);
            case 19 -> XSLFTextParagraph.B((CTTextParagraphProperties) obj);
            case 20 -> XSLFTextParagraph.J((CTTextParagraphProperties) obj);
            case 21 -> XSLFTextParagraph.L((CTTextParagraphProperties) obj);
            case 22 -> XWPFDocument.o((Long) obj);
            case 23 -> ((CTTblCellMar) obj).getBottom();
            case 24 -> ((CTTblCellMar) obj).isSetLeft();
            case 25 -> ((CTTblCellMar) obj).getLeft();
            // Unlike the other table cases, this one changes its argument by adding a new left
            // margin element.
            case 26 -> ((CTTblCellMar) obj).addNewLeft();
            case 27 -> ((CTTblCellMar) obj).isSetBottom();
            // Case 28 and the default read border flags, not cell margins, so obj must be a
            // CTTblBorders.
            case 28 -> ((CTTblBorders) obj).isSetInsideH();
            default -> ((CTTblBorders) obj).isSetBottom();
        };
    }
}
