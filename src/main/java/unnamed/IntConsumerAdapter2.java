/*
 * Removes one indexed child from one of many spreadsheet, presentation, drawing, chart,
 * word-processing or custom-property XML beans. It works as a Consumer that takes the index boxed
 * as an Integer. The target is held as the common XmlComplexContentImpl base. The opcode given at
 * construction decides both the concrete type the target is cast to and which remove method runs,
 * so the caller must pair them or accept throws ClassCastException. Opcodes 0 to 28 have their own
 * cases, and every other value falls to the table-style case.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTStrDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableGridImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableRowImpl;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSortStateImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSstImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTablePartsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtComboBoxImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtDropDownListImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtEndPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStyleImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;

public final class IntConsumerAdapter2 implements Consumer {
    /**
     * Fixed at construction; it chooses both the cast and the method.
     */
    public final int opcode;

    /**
     * Stored under its base type, but its real class must match the opcode; for example, opcode 11
     * needs a CTSheetDataImpl and calls removeRow.
     */
    public final XmlComplexContentImpl target;

    /**
     * Nothing here ties the opcode to the target's class, so a mismatch only shows up when accept
     * runs.
     */
    public IntConsumerAdapter2(XmlComplexContentImpl target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        // Unboxing happens before the switch, so a null or non-Integer argument fails before the
        // target is cast.
        final int i = ((Integer) object);
        // Cases follow the alphabetical order of the target class names, not document format. Each
        // opcode's meaning comes only from this table, and renumbering would change what existing
        // callers remove.
        switch (opcode) {
            case 0:
                ((CTPivotCachesImpl) target).removePivotCache(i);
                break;
            case 1:
                ((CTPivotFieldsImpl) target).removePivotField(i);
                break;
            case 2:
                ((CTPropertiesImpl) target).removeProperty(i);
                break;
            // Opcode 3 removes from a single protected range, and opcode 4 removes from the
            // collection of ranges. The two class names differ only by a plural, and pairing the
            // wrong one with an opcode fails the cast.
            case 3:
                ((CTProtectedRangeImpl) target).removeSecurityDescriptor(i);
                break;
            case 4:
                ((CTProtectedRangesImpl) target).removeProtectedRange(i);
                break;
            case 5:
                ((CTRadarSerImpl) target).removeDPt(i);
                break;
            case 6:
                ((CTRowFieldsImpl) target).removeField(i);
                break;
            case 7:
                ((CTRowImpl) target).removeC(i);
                break;
            // Opcodes 8 and 9 call a removeListItem method of the same name on two different
            // classes, so the cast, not the method name, decides which bean is changed.
            case 8:
                ((CTSdtComboBoxImpl) target).removeListItem(i);
                break;
            case 9:
                ((CTSdtDropDownListImpl) target).removeListItem(i);
                break;
            case 10:
                ((CTSdtEndPrImpl) target).removeRPr(i);
                break;
            case 11:
                ((CTSheetDataImpl) target).removeRow(i);
                break;
            case 12:
                ((CTSheetViewsImpl) target).removeSheetView(i);
                break;
            case 13:
                ((CTSheetsImpl) target).removeSheet(i);
                break;
            case 14:
                ((CTSingleXmlCellsImpl) target).removeSingleXmlCell(i);
                break;
            case 15:
                ((CTSlideIdListImpl) target).removeSldId(i);
                break;
            case 16:
                ((CTSlideMasterIdListImpl) target).removeSldMasterId(i);
                break;
            case 17:
                ((CTSmartTagPrImpl) target).removeAttr(i);
                break;
            case 18:
                ((CTSortStateImpl) target).removeSortCondition(i);
                break;
            case 19:
                ((CTSstImpl) target).removeSi(i);
                break;
            case 20:
                ((CTStrDataImpl) target).removePt(i);
                break;
            case 21:
                ((CTStyleImpl) target).removeTblStylePr(i);
                break;
            case 22:
                ((CTStylesImpl) target).removeStyle(i);
                break;
            case 23:
                ((CTTLTimeConditionListImpl) target).removeCond(i);
                break;
            case 24:
                ((CTTableColumnsImpl) target).removeTableColumn(i);
                break;
            case 25:
                ((CTTableGridImpl) target).removeGridCol(i);
                break;
            case 26:
                ((CTTableImpl) target).removeTr(i);
                break;
            case 27:
                ((CTTablePartsImpl) target).removeTablePart(i);
                break;
            case 28:
                ((CTTableRowImpl) target).removeTc(i);
                break;
            // Any opcode outside 0 to 28 reaches this cast, so an unexpected value paired with a
            // target that is not a table style throws ClassCastException and removes nothing.
            default:
                ((CTTableStyleImpl) target).removeTableStyleElement(i);
                break;
        }
    }
}
