/*
 * Packs many small conversions into one java.util.function.Function, with the kind number given at
 * construction choosing which one apply runs. apply casts its untyped input to the type the chosen
 * case expects. It returns a string, a resolved XMLBeans component, a stream, an entry set, an
 * entry's key or value, a copy, a cast certificate, or the result of a static helper from Apache
 * Commons, POI or XMLBeans. An instance holds only kind, so it performs the same mapping on every
 * call.
 */
package unnamed;

import java.nio.file.Path;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.xml.namespace.QName;

import org.apache.commons.codec.language.bm.Rule;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.harmony.unpack200.SegmentConstantPoolArrayCache;
import org.apache.commons.lang3.RuntimeEnvironment;
import org.apache.poi.hssf.util.CellRangeAddress8Bit;
import org.apache.poi.poifs.crypt.dsig.facets.SignatureFacet;
import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.sl.usermodel.Comment;
import org.apache.poi.sl.usermodel.TextRun;
import org.apache.xmlbeans.SchemaAttributeGroup;
import org.apache.xmlbeans.SchemaComponent;
import org.apache.xmlbeans.SchemaGlobalAttribute;
import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaIdentityConstraint;
import org.apache.xmlbeans.SchemaModelGroup;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.schema.SchemaDependencies;
import org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl;

public final class MappingFunction implements Function {
    /**
     * Set once in the constructor and read on every apply call. Values 0 to 28 pick a numbered
     * case, and any other value, negatives included, reaches the default, which treats the input
     * as a POI Comment.
     */
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        // An input of the wrong type for the kind fails with ClassCastException at the cast. A
        // null input passes the casts; case 0 then returns "null" and case 25 returns null.
        switch (kind) {
            case 0:
                return Objects.toString((Path) input);
            case 1:
                return Rule.d((String) input);
            case 2:
                return RuntimeEnvironment.b((String) input);
            case 3:
                return RuntimeEnvironment.c((String[]) input);
            case 4:
                // Cases 4 to 9 resolve each kind of XMLBeans component reference through its own
                // get.
                return ((SchemaType.Ref) input).get();
            case 5:
                return ((SchemaModelGroup.Ref) input).get();
            case 6:
                return ((SchemaAttributeGroup.Ref) input).get();
            case 7:
                return ((SchemaIdentityConstraint.Ref) input).get();
            case 8:
                return ((SchemaGlobalAttribute.Ref) input).get();
            case 9:
                return ((SchemaGlobalElement.Ref) input).get();
            case 10:
                return SchemaDependencies.b((String) input);
            case 11:
                return ((List) input).stream();
            case 12:
                return SchemaDependencies.a((String) input);
            case 13:
                return ((SchemaComponent) input).getName();
            case 14:
                // Cases 14, 16 and 17 give a Map's entry set, an entry's key cast to QName, and an
                // entry's value cast to SchemaComponent.Ref.
                return ((Map) input).entrySet();
            case 15:
                return ((Set) input).stream();
            case 16:
                return (QName) ((Map.Entry) input).getKey();
            case 17:
                return (SchemaComponent.Ref) ((Map.Entry) input).getValue();
            case 18:
                return ((SchemaComponent) input).getComponentRef();
            case 19:
                return SchemaTypeSystemImpl.c((SchemaComponent.Ref) input);
            case 20:
                return SchemaTypeSystemImpl.p((List) input);
            case 21:
                return SchemaTypeSystemImpl.j((List) input);
            case 22:
                return SegmentConstantPoolArrayCache.CachedArray.a((String) input);
            case 23:
                return ((CellRangeAddress8Bit) input).copy();
            case 24:
                return SevenZFile.h((Integer) input);
            case 25:
                // Class.cast throws ClassCastException for a certificate that is not an
                // X509Certificate.
                return (X509Certificate) X509Certificate.class.cast((Certificate) input);
            case 26:
                return (SignatureFacet) ((Supplier) input).get();
            case 27:
                return SlideShowExtractor.t((TextRun) input);
            case 28:
                return SlideShowExtractor.o((TextRun) input);
            default:
                return SlideShowExtractor.a((Comment) input);
        }
    }
}
