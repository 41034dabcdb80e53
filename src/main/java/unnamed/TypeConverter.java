/*
 * A single Function whose caseIndex, fixed at construction, picks how its argument is turned into
 * another object. Most cases make copies of POI records or build Visio geometry rows from a
 * RowType. Each case casts the argument to the type it expects, so a non-null argument of another
 * type throws ClassCastException. Indices outside 0 to 28, negative ones included, fall to the
 * default Threshold copy.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.RowType;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import org.apache.commons.compress.harmony.unpack200.IcBands;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.poi.ddf.EscherRecordTypes;
import org.apache.poi.hssf.eventusermodel.HSSFRequest;
import org.apache.poi.hssf.record.ExtSSTRecord;
import org.apache.poi.hssf.record.HSSFRecordTypes;
import org.apache.poi.hssf.record.cf.Threshold;
import org.apache.poi.hssf.record.common.PhRun;
import org.apache.poi.ss.formula.eval.NumberEval;
import org.apache.poi.ss.formula.eval.forked.ForkedEvaluator;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.GenericRecordJsonWriter;
import org.apache.poi.xdgf.usermodel.section.geometry.ArcTo;
import org.apache.poi.xdgf.usermodel.section.geometry.Ellipse;
import org.apache.poi.xdgf.usermodel.section.geometry.EllipticalArcTo;
import org.apache.poi.xdgf.usermodel.section.geometry.InfiniteLine;
import org.apache.poi.xdgf.usermodel.section.geometry.LineTo;
import org.apache.poi.xdgf.usermodel.section.geometry.MoveTo;
import org.apache.poi.xdgf.usermodel.section.geometry.NURBSTo;
import org.apache.poi.xdgf.usermodel.section.geometry.PolyLineTo;
import org.apache.poi.xdgf.usermodel.section.geometry.RelCubBezTo;
import org.apache.poi.xdgf.usermodel.section.geometry.RelEllipticalArcTo;
import org.apache.poi.xdgf.usermodel.section.geometry.RelLineTo;
import org.apache.poi.xdgf.usermodel.section.geometry.RelMoveTo;
import org.apache.poi.xdgf.usermodel.section.geometry.RelQuadBezTo;
import org.apache.poi.xdgf.usermodel.section.geometry.SplineKnot;
import org.apache.poi.xdgf.usermodel.section.geometry.SplineStart;

public final class TypeConverter implements java.util.function.Function {
    public final int caseIndex;

    public TypeConverter(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object apply(Object param) {
        // caseIndex is read on every call and never changed, so one instance always applies the
        // same conversion.
        switch (caseIndex) {
            case 0:
                return EscherRecordTypes.a((EscherRecordTypes)param);
            case 1:
                // Cases 1 and 2 build new records through copy constructors, while case 3 and the
                // default call copy.
                return new PhRun((PhRun)param);
            case 2:
                return new ExtSSTRecord.InfoSubRecord((ExtSSTRecord.InfoSubRecord)param);
            case 3:
                return ((CellRangeAddress)param).copy();
            case 4:
                // Returns the same filter, or throws NullPointerException when it is null.
                return Objects.requireNonNull((IOFileFilter)param);
            case 5:
                return FileUtils.l((String)param);
            case 6:
                // Path.toFile throws UnsupportedOperationException for a path not on the default
                // file system.
                return ((Path)param).toFile();
            case 7:
                return ForkedEvaluator.a((ForkedEvaluator)param);
            case 8:
                // The (int) cast unboxes through Integer, so a Short or Long argument throws
                // ClassCastException.
                return new NumberEval((int) param);
            case 9:
                // Only the entry's value is kept; the key is dropped.
                return (GenericRecordJsonWriter.GenericRecordHandler) ((java.util.Map.Entry)param).getValue();
            case 10:
                // Cases 10 to 24 each wrap the given RowType in a different Visio geometry row
                // class.
                return new ArcTo((RowType)param);
            case 11:
                return new LineTo((RowType)param);
            case 12:
                return new MoveTo((RowType)param);
            case 13:
                return new NURBSTo((RowType)param);
            case 14:
                return new PolyLineTo((RowType)param);
            case 15:
                return new RelCubBezTo((RowType)param);
            case 16:
                return new RelEllipticalArcTo((RowType)param);
            case 17:
                return new RelLineTo((RowType)param);
            case 18:
                return new RelMoveTo((RowType)param);
            case 19:
                return new RelQuadBezTo((RowType)param);
            case 20:
                return new SplineKnot((RowType)param);
            case 21:
                return new SplineStart((RowType)param);
            case 22:
                return new Ellipse((RowType)param);
            case 23:
                return new EllipticalArcTo((RowType)param);
            case 24:
                return new InfiniteLine((RowType)param);
            case 25:
                // getSid returns a short that is boxed to Short, the type case 26 takes as input.
                return ((HSSFRecordTypes)param).getSid();
            case 26:
                return HSSFRequest.a((Short)param);
            case 27:
                // Yields the reflected field's simple name.
                return ((Field)param).getName();
            case 28:
                return IcBands.n((String)param);
            default:
                return ((Threshold)param).copy();
        }
    }
}
