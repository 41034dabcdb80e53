/*
 * Factory for several Word document parts, where the kind fixed at construction picks what each
 * POIXMLRelation constructor overload builds. Each overload maps its own kinds and sends every
 * other value to a default part, so a kind yields its part only through the matching overload.
 * Static helpers build exception messages and throw them.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.ZipException;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.openxml4j.exceptions.InvalidOperationException;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.xwpf.usermodel.XWPFChart;
import org.apache.poi.xwpf.usermodel.XWPFComments;
import org.apache.poi.xwpf.usermodel.XWPFFooter;
import org.apache.poi.xwpf.usermodel.XWPFFootnotes;
import org.apache.poi.xwpf.usermodel.XWPFHeader;
import org.apache.poi.xwpf.usermodel.XWPFNumbering;
import org.apache.poi.xwpf.usermodel.XWPFRelation;
import org.apache.poi.xwpf.usermodel.XWPFTheme;
import org.apache.xmlbeans.XmlException;

public final class XWPFPartFactory implements POIXMLRelation.NoArgConstructor,  POIXMLRelation.ParentPartConstructor, POIXMLRelation.PackagePartConstructor{

    public final int kind;

    public XWPFPartFactory(int kind) {
        this.kind = kind;
    }

    public static void throwZipException(String message) throws ZipException {
        throw new ZipException(message);
    }

    public static void throwIOException(String message, Object o1, Object o2, Object o3) {
        // Concatenates the message with the three objects' string forms, then throws the checked
        // IOException through rethrow without a throws clause.
        String msg = new StringBuilder(message).append(o1).append(o2).append(o3).toString();
        throw rethrow(new IOException(msg));
    }

    public static void throwInvalidOperation(String message, Object o, Throwable cause) {
        // Appends the object and a closing quote; for example, message "Bad part '" with a.xml
        // gives "Bad part 'a.xml'".
        throw new InvalidOperationException(new StringBuilder(message).append(o).append("'").toString(), cause);
    }
    
    @Override
    public POIXMLDocumentPart init(POIXMLDocumentPart poixmlDocumentPart, PackagePart packagePart) throws IOException {
        // Parent-and-part overload: kind 1 builds a header, 4 a footer, and anything else
        // comments.
        switch (kind) {
            case 1:
                return new XWPFHeader(poixmlDocumentPart, packagePart);
            case 4:
                return new XWPFFooter(poixmlDocumentPart, packagePart);
            default:
                return new XWPFComments(poixmlDocumentPart, packagePart);
        }
    }

    @Override
    public POIXMLDocumentPart init(PackagePart packagePart) throws IOException, XmlException {
        // Part-only overload: 5 builds a theme, 7 a chart through the chart relation's own
        // constructor, 11 footnotes, and anything else numbering.
        switch (kind) {
            case 5:
                return new XWPFTheme(packagePart);
            case 7:
                return XWPFRelation.CHART.getPackagePartConstructor().init((PackagePart) packagePart);
            case 11:
                return new XWPFFootnotes(packagePart);
            default:
                return new XWPFNumbering((PackagePart) packagePart);
        }
    }
    @Override
    public POIXMLDocumentPart init() {
        // No-argument overload: 0 builds a header, 2 a theme, 3 a footer, 6 a chart, 8 comments,
        // and anything else footnotes.
        switch (kind) {
            case 0:
                return new XWPFHeader();
            case 2:
                return new XWPFTheme();
            case 3:
                return new XWPFFooter();
            case 6:
                return XWPFRelation.CHART.getNoArgConstructor().init();
            case 8:
                return new XWPFComments();
            default:
                return new XWPFFootnotes();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }
}
