/*
 * One class stands in for many single-method callbacks from Apache POI, Commons IO, Material, Tink
 * and the text input layer. The variant fixed at construction selects what the two init overloads
 * and parse build; the other callbacks ignore it and each delegate to one fixed helper. createKey
 * turns a serialized Tink XChaCha20Poly1305 key into a key object, checking its type URL, version
 * and output prefix. Each static helper builds a message and always throws, so a caller can end a
 * branch with a single call.
 */
package unnamed;

import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

import javax.xml.stream.XMLStreamReader;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.output.AbstractByteArrayOutputStream;
import org.apache.commons.io.output.ThresholdingOutputStream;
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLException;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.poifs.crypt.dsig.services.TimeStampSimpleHttpClient;
import org.apache.poi.ss.formula.functions.Sumxmy2;
import org.apache.poi.ss.formula.functions.XYNumericFunction;
import org.apache.poi.xdgf.usermodel.XDGFMasterContents;
import org.apache.poi.xdgf.usermodel.XDGFMasters;
import org.apache.poi.xdgf.usermodel.XDGFPageContents;
import org.apache.poi.xdgf.usermodel.XDGFPages;
import org.apache.poi.xslf.model.TextBodyPropertyFetcher;
import org.apache.poi.xslf.usermodel.XSLFDiagramDrawing;
import org.apache.poi.xslf.usermodel.XSLFNotes;
import org.apache.poi.xslf.usermodel.XSLFObjectShape;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public final class PoiPartFactory implements XYNumericFunction.Accumulator, XSLFShape.ReparseFactory, TextInputLayout.c, IOFunction, TimeStampSimpleHttpClient.MethodHandler, AbstractByteArrayOutputStream.InputStreamConstructor, KeyParser, KeyDeriver, POIXMLRelation.PackagePartConstructor, POIXMLRelation.NoArgConstructor {
    /**
     * Values used are 1, 17 to 21 and 23 to 27; each switch has its own default, so an unlisted
     * value gives XSLFSlide from init and XSLFPictureShape.b from parse, not an error.
     */
    public final int variant;

    public PoiPartFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public POIXMLDocumentPart init() {
        // Here 23 builds XSLFNotes and 26 XSLFPictureData, while the PackagePart overload uses 25
        // and 27 for these same classes, so the two numberings must be kept apart.
        switch (this.variant) {
            case 23:
                return new XSLFNotes();
            case 26:
                return new XSLFPictureData();
            default:
                return new XSLFSlide();
        }
    }

    @Override
    public InputSession create(TextInput textInput) {
        // Every session gets InputDefaults.DEFAULT; the variant is ignored.
        return new InputSession(textInput, InputDefaults.DEFAULT);
    }

    @Override
    public double accumulate(double x, double y) {
        return Sumxmy2.a(x, y);
    }

    @Override
    public Object apply(Object x) {
        return ThresholdingOutputStream.a((ThresholdingOutputStream) x);
    }

    @Override
    public InputStream construct(byte[] buffer, int offset, int length) {
        return UnsynchronizedByteArrayOutputStream.a(offset, length, buffer);
    }

    @Override
    public CryptoKey createKey(SerializedKey serializedKey) throws GeneralSecurityException {
        XChaChaVariant keyVariant;
        // The type URL is checked before any parsing; a mismatch goes to ArgumentChecks.fail, and
        // null is returned only if that call comes back.
        if (!((String) serializedKey.typeUrl).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            ArgumentChecks.fail("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
            return null;
        }
        try {
            // Parsing uses an empty extension registry, and a malformed value surfaces as
            // InvalidProtocolBufferException, handled in the catch below.
            XChaChaPolyKeyProto keyProto = XChaChaPolyKeyProto.parseFrom((ByteString) serializedKey.value, ProtoExtensions.emptyRegistry());
            // Only key format version 0 is accepted.
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            OutputPrefixType outputPrefixType = (OutputPrefixType) serializedKey.outputPrefixType;
            // Ordinal 1 gives TINK and 3 gives NO_PREFIX; ordinal 0 and any ordinal above 4 throw
            // GeneralSecurityException naming the prefix type.
            int ordinal = outputPrefixType.ordinal();
            // ordinals 2 and 4 both map to the crunchy variant
            if (ordinal == 1) {
                keyVariant = XChaChaVariant.TINK;
            } else if (ordinal != 2) {
                if (ordinal == 3) {
                    keyVariant = XChaChaVariant.NO_PREFIX;
                } else if (ordinal != 4) {
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.b());
                } else {
                    keyVariant = XChaChaVariant.CRUNCHY;
                }
            } else {
                keyVariant = XChaChaVariant.CRUNCHY;
            }
            byte[] keyBytes = keyProto.getKeyValue().k();
            // The key bytes, wrapped with the fixed argument 22, and the serialized key's id
            // requirement go to XChaChaPolyKey.create.
            return XChaChaPolyKey.create(keyVariant, new SecretBytes(ByteArrays.wrap(keyBytes), 22), (Integer) serializedKey.idRequirement);
        } catch (InvalidProtocolBufferException unused) {
            // A protobuf parse error becomes a SecurityFailures.fail call, and null follows only
            // if that call returns.
            SecurityFailures.fail("Parsing XChaCha20Poly1305Key failed");
            return null;
        }
    }

    @Override
    public XmlObject parse(XMLStreamReader reader) {
        // 1 reads through TextBodyPropertyFetcher.a, 21 through XSLFObjectShape.b, and every other
        // value through XSLFPictureShape.b.
        switch (this.variant) {
            case 1:
                return TextBodyPropertyFetcher.a(reader);
            case 21:
                return XSLFObjectShape.b(reader);
            default:
                return XSLFPictureShape.b(reader);
        }
    }

    @Override
    public int e(Editable editable) {
        int[][] states = TextInputLayout.Y0;
        // Null text counts as length 0.
        if (editable != null) {
            return editable.length();
        }
        return 0;
    }

    @Override
    public void handle(HttpURLConnection connection) {
        TimeStampSimpleHttpClient.c(connection);
    }

    @Override
    public POIXMLDocumentPart init(PackagePart packagePart) throws IOException, XmlException {
        // 17 to 20 build the Visio XDGF parts, 24, 25 and 27 build slide-side parts, and anything
        // else gives an XSLFSlide bound to the given part.
        switch (this.variant) {
            case 17:
                return new XDGFMasters(packagePart);
            case 18:
                return new XDGFMasterContents(packagePart);
            case 19:
                return new XDGFPages(packagePart);
            case 20:
                return new XDGFPageContents(packagePart);
            case 24:
                return new XSLFDiagramDrawing(packagePart);
            case 25:
                return new XSLFNotes(packagePart);
            case 27:
                return new XSLFPictureData(packagePart);
            default:
                return new XSLFSlide(packagePart);
        }
    }

    /**
     * Like every static helper below, it is declared void but never returns normally.
     */
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwRuntimeWithIndex(int i, String str) {
        // The message is str followed by the index; ("Bad index ", 4) gives "Bad index 4".
        throw new RuntimeException(str.concat(String.valueOf(i)));
    }

    public static void throwPoiXmlException(Object obj, String str, Object obj2) {
        // The message is str, obj, "': " and obj2, with nulls printed as "null"; obj "p1", str
        // "Bad part '" and obj2 "x" give "Bad part 'p1': x".
        throw new POIXMLException(str.concat(String.valueOf(obj)).concat("': ").concat(String.valueOf(obj2)));
    }

    public static void throwRuntime(String str) {
        throw new RuntimeException(str);
    }

    public static void throwIllegalArgumentIndexed(String str, int i, int i2, int i3, Object obj) {
        // Appends in the order i, obj, i2, then i3 as a char; ("bad ", 1, 5, 41, "..") gives "bad
        // 1..5)", since 41 is ')'.
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(obj);
        sb.append(i2);
        sb.append((char) i3);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgumentObjects(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwIllegalArgumentFiveObjects(String str, Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).append(obj5).toString());
    }

    public static void appendAndThrowIllegalArgument(StringBuilder sb, Object obj, Object obj2) {
        // Appends to the caller's own builder, which stays modified after the throw.
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgumentMessage(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }
}
