/*
 * Reads one value from a target object on each get. The kind fixed at construction decides how
 * target is cast and which accessor or static helper is called. Kinds 0 to 28 each expect one
 * target type, and any other value, including negatives, reads a NumberFormatIndexRecord. Nothing
 * is cached, so every call repeats the read.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableSupplier;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.poi.hssf.eventusermodel.dummyrecord.MissingRowDummyRecord;
import org.apache.poi.hssf.record.ExternSheetRecord;
import org.apache.poi.hssf.record.FnGroupCountRecord;
import org.apache.poi.hssf.record.FtCblsSubRecord;
import org.apache.poi.hssf.record.FtCfSubRecord;
import org.apache.poi.hssf.record.FtPioGrbitSubRecord;
import org.apache.poi.hssf.record.GridsetRecord;
import org.apache.poi.hssf.record.GroupMarkerSubRecord;
import org.apache.poi.hssf.record.HCenterRecord;
import org.apache.poi.hssf.record.HeaderFooterBase;
import org.apache.poi.hssf.record.HeaderFooterRecord;
import org.apache.poi.hssf.record.HideObjRecord;
import org.apache.poi.hssf.record.InterfaceHdrRecord;
import org.apache.poi.hssf.record.LeftMarginRecord;
import org.apache.poi.hssf.record.NoteStructureSubRecord;
import org.apache.poi.hssf.record.chart.FontIndexRecord;
import org.apache.poi.hssf.record.chart.NumberFormatIndexRecord;
import org.apache.poi.hssf.record.common.FeatFormulaErr2;
import org.apache.poi.hssf.record.common.FeatSmartTag;
import org.apache.poi.ss.formula.ptg.IntPtg;
import org.apache.poi.ss.formula.ptg.MemAreaPtg;
import org.apache.poi.ss.formula.ptg.MemErrPtg;
import org.apache.poi.ss.formula.ptg.MemFuncPtg;
import org.apache.poi.ss.formula.ptg.NamePtg;
import org.apache.poi.util.GenericRecordXmlWriter;
import org.apache.poi.util.IntList;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.KeybaseImpl;

public final class RecordValueSupplier implements Supplier {
    public final int kind;
    /**
     * Stored as Object so one class serves every kind; its real type is checked only by the cast
     * inside get.
     */
    public final Object target;

    public RecordValueSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object target = this.target;
        // Primitive results such as counts, flags and indexes are boxed on return, because get
        // returns Object.
        switch (kind) {
            case (0): {
                // Cases that call a static helper hand it the cast target and return its result
                // unchanged.
                return ExternSheetRecord.a((ExternSheetRecord) target);
            }
            case (1): {
                return Failable.b((FailableSupplier) target);
            }
            case (2): {
                return ((FeatFormulaErr2) target)._getRawErrorCheckValue();
            }
            case (3): {
                return FeatSmartTag.a((FeatSmartTag) target);
            }
            case (4): {
                return ((FnGroupCountRecord) target).getCount();
            }
            case (5): {
                return ((FontIndexRecord) target).getFontIndex();
            }
            case (6): {
                return FtCblsSubRecord.a((FtCblsSubRecord) target);
            }
            case (7): {
                return ((FtCfSubRecord) target).getFlags();
            }
            case (8): {
                return ((FtPioGrbitSubRecord) target).getFlags();
            }
            case (9): {
                return Functions.a((Functions.FailableSupplier) target);
            }
            case (10): {
                return GenericRecordXmlWriter.a(target);
            }
            case (11): {
                return ((GridsetRecord) target).getGridset();
            }
            case (12): {
                return GroupMarkerSubRecord.a((GroupMarkerSubRecord) target);
            }
            case (13): {
                return ((HCenterRecord) target).getHCenter();
            }
            case (14): {
                // Any subtype of HeaderFooterBase works for kind 14, since the base type's getText
                // is called.
                return ((HeaderFooterBase) target).getText();
            }
            case (15): {
                return HeaderFooterRecord.a((HeaderFooterRecord) target);
            }
            case (16): {
                return ((HideObjRecord) target).getHideObj();
            }
            case (17): {
                // Kind 17 returns an int array, not a boxed list.
                return ((IntList) target).toArray();
            }
            case (18): {
                return ((IntPtg) target).getValue();
            }
            case (19): {
                return InterfaceHdrRecord.a((InterfaceHdrRecord) target);
            }
            case (20): {
                return ((KeybaseImpl) target).sizeOfFieldArray();
            }
            case (21): {
                return ((LeftMarginRecord) target).getMargin();
            }
            case (22): {
                // Kinds 22 to 24 read a length of the same name from three different ptg types, so
                // each kind needs its own cast.
                return ((MemAreaPtg) target).getLenRefSubexpression();
            }
            case (23): {
                return ((MemErrPtg) target).getLenRefSubexpression();
            }
            case (24): {
                return ((MemFuncPtg) target).getLenRefSubexpression();
            }
            case (25): {
                // Here target must be a Class array rather than a record.
                return MethodUtils.c((Class[]) target);
            }
            case (26): {
                return ((MissingRowDummyRecord) target).getRowNumber();
            }
            case (27): {
                return ((NamePtg) target).getIndex();
            }
            case (28): {
                return NoteStructureSubRecord.a((NoteStructureSubRecord) target);
            }
            // A kind above 28 or below 0 ends here, so a wrong kind shows up as ClassCastException
            // unless target is a NumberFormatIndexRecord.
            default: {
                return ((NumberFormatIndexRecord) target).getFormatIndex();
            }
        }
    }
}
