/*
 * Reads one size or property from a stored object when get() is called, not when the supplier is
 * built. $type picks the accessor, and the object is cast to the type that owns it. Many branches
 * count a repeated XML element. Others read a spreadsheet record field, a class ID, raw bytes or a
 * key's encoding.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.CellTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.ConnectsTypeImpl;

import java.util.function.Supplier;

import javax.crypto.SecretKey;

import org.apache.commons.io.input.CharSequenceInputStream;
import org.apache.poi.hpsf.ClassID;
import org.apache.poi.hssf.record.CalcCountRecord;
import org.apache.poi.hssf.record.CalcModeRecord;
import org.apache.poi.hssf.record.CodepageRecord;
import org.apache.poi.hssf.record.ContinueRecord;
import org.apache.poi.hssf.record.DateWindow1904Record;
import org.apache.poi.hssf.record.DefaultColWidthRecord;
import org.apache.poi.hssf.record.DeltaRecord;
import org.apache.poi.hssf.record.cf.ColorGradientThreshold;
import org.apache.poi.hssf.record.chart.ChartTitleFormatRecord;
import org.apache.poi.hssf.record.chart.DefaultDataLabelTextPropertiesRecord;
import org.apache.poi.ss.formula.ptg.ErrPtg;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ExtensionconfigImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableRowImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTablePartsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStylesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorkbookImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTabsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblGridBaseImpl;

public final class SizeSupplier implements Supplier {
    /**
     * Must match the runtime type of o for its case, or the cast in get() throws
     * ClassCastException.
     */
    public final int $type;
    public final Object o;

    public SizeSupplier(Object o, int type) {
        this.$type = type;
        this.o = o;
    }

    @Override
    public final Object get() {
        // In this return position each arm is boxed by its own type. Callers get Integer for the
        // sizeOf counts and other objects such as String or byte[] elsewhere.
        return switch ($type) {
            case 0 -> ((CTTableImpl)o).sizeOfTrArray();
            case 1 -> ((CTTablePartsImpl)o).sizeOfTablePartArray();
            case 2 -> ((CTTableRowImpl)o).sizeOfTcArray();
            case 3 -> ((CTTableStyleImpl)o).sizeOfTableStyleElementArray();
            case 4 -> ((CTTableStyleListImpl)o).sizeOfTblStyleArray();
            case 5 -> ((CTTableStylesImpl)o).sizeOfTableStyleArray();
            case 6 -> ((CTTabsImpl)o).sizeOfTabArray();
            case 7 -> ((CTTblGridBaseImpl)o).sizeOfGridColArray();
            case 8 -> ((CTTextBodyImpl)o).sizeOfPArray();
            case 9 -> ((CTTextTabStopListImpl)o).sizeOfTabArray();
            case 10 -> ((CTWorkbookImpl)o).sizeOfFileRecoveryPrArray();
            // Cases 11, 12, 17, 18, 21, 23, 24, 25 and 28 read one value from a record or formula
            // token instead of counting elements.
            case 11 -> ((CalcCountRecord)o).getIterations();
            case 12 -> ((CalcModeRecord)o).getCalcMode();
            case 13 -> ((CellTypeImpl)o).sizeOfRefByArray();
            // Cases 14 and 15 call static helpers and pass o as the argument.
            case 14 -> CharSequenceInputStream.Builder.c((CharSequenceInputStream.Builder)o);
            case 15 -> ChartTitleFormatRecord.b((ChartTitleFormatRecord)o);
            // Returns the ID's text form, not a count.
            case 16 -> ((ClassID) o).toString();
            case 17 -> ((CodepageRecord)o).getCodepage();
            case 18 -> ((ColorGradientThreshold)o).getPosition();
            case 19 -> ((ConnectsTypeImpl)o).sizeOfConnectArray();
            // Cases 20 and 22 return byte arrays: the record's data and the key's encoded form.
            case 20 -> ((ContinueRecord)o).getData();
            case 21 -> ((DateWindow1904Record)o).getWindowing();
            case 22 -> ((SecretKey)o).getEncoded();
            case 23 -> ((DefaultColWidthRecord)o).getColWidth();
            case 24 -> ((DefaultDataLabelTextPropertiesRecord)o).getCategoryDataType();
            case 25 -> ((DeltaRecord)o).getMaxChange();
            case 26 -> ((DownloadedSchemaEntryImpl)o).sizeOfSchemaLocationArray();
            case 27 -> ((DownloadedSchemasDocumentImpl.DownloadedSchemasImpl)o).sizeOfEntryArray();
            case 28 -> ((ErrPtg)o).getErrorCode();
            // Covers every other $type, including negative values and values above 28.
            default -> ((ExtensionconfigImpl)o).sizeOfInterfaceArray();
        };
    }
}
