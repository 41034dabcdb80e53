/*
 * Wraps one of twenty-five operations on a captured target behind the Consumer interface. The
 * constructor stores the target and a selector. Each accept call casts the target and the item to
 * the types that selector's branch needs, then makes that single call. Because the selector is
 * fixed at construction, an instance always performs the same operation, and a selector outside 0
 * to 23 goes to the zip-file branch.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.PagesTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.ShapesTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl;
import com.zaxxer.sparsebits.SparseBitSet;

import java.io.IOException;
import java.util.BitSet;
import java.util.Deque;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.apache.commons.codec.language.bm.PhoneticEngine;
import org.apache.commons.codec.language.bm.Rule;
import org.apache.commons.collections4.bloomfilter.LayerManager;
import org.apache.commons.compress.archivers.Lister;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.lang3.concurrent.MultiBackgroundInitializer;
import org.apache.commons.lang3.text.StrBuilder;
import org.apache.logging.log4j.util.PropertySource;
import org.apache.poi.hssf.record.PageBreakRecord;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.poifs.crypt.dsig.services.RevocationData;
import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.ss.usermodel.RangeCopier;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xslf.model.ParagraphPropertyFetcher;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFGroupShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSheet;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.KeybaseImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.UnionDocumentImpl;

public final class DispatchingConsumer implements Consumer {
   /**
    * Typed as Object, so a target that does not fit the selector is not caught at construction. It
    * fails only later, with a ClassCastException inside accept.
    */
   public final Object sourceObj;
   // selects which operation accept() performs on sourceObj
   public final int field;

   public DispatchingConsumer(Object sourceObj, int field) {
      this.field = field;
      this.sourceObj = sourceObj;
   }

   @Override
   public final void accept(Object item) {
      int field = this.field;
      Object sourceObj = this.sourceObj;
      // Every branch returns right after its single call, so no branch falls through to the next
      // one.
      switch(field) {
         // Branches that cast the item to Integer unbox it for the index argument, so a null item
         // there throws NullPointerException.
         case 0:
            ((KeybaseImpl)sourceObj).removeField((Integer)item);
            return;
         case 1:
            // Hands the predicate target and the deque item to a static helper; the raw Deque cast
            // is unchecked, so element types are not verified here.
            LayerManager.Cleanup.a((Predicate)sourceObj, (Deque)item);
            return;
         case 2:
            ((IOException)sourceObj).addSuppressed((Exception)item);
            return;
         case 3:
            Lister.a((Lister)sourceObj, (TarArchiveEntry)item);
            return;
         case 4:
            MultiBackgroundInitializer.b((ExecutorService)sourceObj, (BackgroundInitializer)item);
            return;
         case 5:
            ((OrFileFilter)sourceObj).addFileFilter((IOFileFilter)item);
            return;
         case 6:
            PageBreakRecord.b((PageBreakRecord)sourceObj, (PageBreakRecord.Break)item);
            return;
         case 7:
            ((PagesTypeImpl)sourceObj).removePage((Integer)item);
            return;
         case 8:
            ((ParagraphPropertyFetcher)sourceObj).setValue(item);
            return;
         case 9:
            PhoneticEngine.d((Map)sourceObj, (Rule.Phoneme)item);
            return;
         case 10:
            ((Set)sourceObj).add((PropertySource)item);
            return;
         case 11:
            RangeCopier.a((RangeCopier)sourceObj, (CellRangeAddress)item);
            return;
         case 12:
            ((ShapesTypeImpl)sourceObj).removeShape((Integer)item);
            return;
         case 13:
            // The same String item goes to a helper for java.util.BitSet here, and the next branch
            // handles a SparseBitSet target with a separate helper.
            SlideShowExtractor.n((BitSet)sourceObj, (String)item);
            return;
         case 14:
            SlideShowExtractor.v((SparseBitSet)sourceObj, (String)item);
            return;
         case 15:
            ((StrBuilder)sourceObj).append(item);
            return;
         case 16:
            ((StyleSheetsTypeImpl)sourceObj).removeStyleSheet((Integer)item);
            return;
         case 17:
            ((RevocationData)sourceObj).addCRL((byte[])item);
            return;
         case 18:
            ((TestCaseImpl.FilesImpl)sourceObj).removeFile((Integer)item);
            return;
         case 19:
            ((TestsDocumentImpl.TestsImpl)sourceObj).removeTest((Integer)item);
            return;
         case 20:
            ((UnionDocumentImpl.UnionImpl)sourceObj).removeSimpleType((Integer)item);
            return;
         case 21:
            XMLSlideShow.I((XMLSlideShow)sourceObj, (PackagePart)item);
            return;
         case 22:
            ((XSLFGroupShape)sourceObj).removeShape((XSLFShape)item);
            return;
         case 23:
            XSLFSheet.H((XSLFSheet)sourceObj, (POIXMLDocumentPart)item);
            return;
         default:
            // Reached for selector 24 and for any value below 0 or above 23.
            ZipFile.a((ZipFile)sourceObj, (ZipArchiveEntry)item);
      }
   }
}
