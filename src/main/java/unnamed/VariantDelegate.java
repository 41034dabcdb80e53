/*
 * Gathers many small interface implementations behind one int, the variant fixed at construction.
 * Each override switches on it, so an instance only makes sense for the interfaces its variant has
 * cases for, and unlisted variants fall to the default branches. For example, variants 7, 13, 18,
 * 23, 27, 28 and 29 act as math functions through hasArity, evaluate and toString together. Static
 * helpers ignore the variant and handle FilePath building and relativizing, .class suffix checks,
 * navigation back-stack entries and Typeface creation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.Lifecycle$State;

import java.io.File;
import java.nio.file.Path;
import java.util.UUID;

import okio.ByteString;
import androidx.lifecycle.Lifecycle;

public class VariantDelegate implements HitTestTarget, OffsetMapper, ContentDecorator, Beginnable, TypefaceLoader, WindowListener, FontResolver, MathFunction, OutlineShape, DiagnosticsListener {
   public final int variant;

   public VariantDelegate(int variant) {
      this.variant = variant;
   }

   /**
    * PathParsing.SEPARATOR is searched first, and ALT_SEPARATOR only when that search returns -1.
    * On a match the bytes are narrowed through ByteString.p from index + 1. With no separator, a
    * two-byte path that has a volume letter becomes ByteString.c. The result is false only when
    * IntegerParser.endsWith matches ".class".
    */
   public static final boolean isNotClassFile(FilePath path) {
      FilePath root = okio.internal.b.d;
      ByteString bytes = path.bytes;
      int index = ByteString.l(bytes, PathParsing.SEPARATOR);
      if (index == -1) {
         index = ByteString.l(path.bytes, PathParsing.ALT_SEPARATOR);
      }

      if (index != -1) {
         bytes = ByteString.p(bytes, index + 1, 0, 2);
      } else if (path.volumeLetter() != null && bytes.e() == 2) {
         bytes = ByteString.c;
      }
      
      return !IntegerParser.endsWith(bytes.r(), ".class", true);
   }

   /**
    * getClass() throws NullPointerException on null, so graph and state must be non-null, while
    * arguments and loader pass through unchecked. Each call supplies a fresh random UUID string.
    */
   public static androidx.navigation.c createBackStackEntry(Context context, androidx.navigation.g graph, Bundle arguments, Lifecycle$State state, ResourceLoader loader) {
      String uuid = UUID.randomUUID().toString();
      uuid.getClass();
      graph.getClass();
      state.getClass();
      return new androidx.navigation.c(context, graph, arguments, state, loader, uuid, null);
   }

   /**
    * Variant 0 with NORMAL weight and a null or empty family short-circuits to Typeface.DEFAULT.
    * Otherwise the named family, or DEFAULT for null, becomes the base, and Typeface.create
    * applies the numeric weight, italic exactly when the variant is 1.
    */
   public static Typeface createTypefaceWithFallback(String fontFamilyName, FontWeightValue weight, int variant) {
      if (variant == 0 && Equality.areEqual(weight, FontWeightValue.NORMAL) && (fontFamilyName == null || fontFamilyName.length() == 0)) {
         return Typeface.DEFAULT;
      }

      Typeface base;
      if (fontFamilyName == null) {
         base = Typeface.DEFAULT;
      } else {
         base = Typeface.create(fontFamilyName, 0);
      }

      Typeface typeface = Typeface.create(base, weight.value, variant == 1);
      return typeface;
   }

   /**
    * Same shortcut as above. Otherwise CanvasZUtil.typefaceStyle supplies the style, which is
    * applied to the named family, or through defaultFromStyle when the name is null or empty.
    */
   public static Typeface createTypefaceWithWeight(String fontFamilyName, FontWeightValue weight, int variant) {
      if (variant == 0 && Equality.areEqual(weight, FontWeightValue.NORMAL) && (fontFamilyName == null || fontFamilyName.length() == 0)) {
         return Typeface.DEFAULT;
      }

      int style = CanvasZUtil.typefaceStyle(weight, variant);
      if (fontFamilyName != null && fontFamilyName.length() != 0) {
         return Typeface.create(fontFamilyName, style);
      }

      return Typeface.defaultFromStyle(style);
   }

   /**
    * Throws NullPointerException on a null path. Otherwise the text is written as UTF-8 into a
    * WriteBuffer and parsed by PathParsing.toPath with false.
    */
   public static FilePath resolvePath(String path) {
      path.getClass();
      ByteString root = PathParsing.SEPARATOR;
      WriteBuffer buffer = new WriteBuffer();
      buffer.writeUtf8(path);
      return PathParsing.toPath(buffer, false);
   }

   /**
    * File and NIO paths both go through toString and resolvePath, so equal text gives equal
    * results.
    */
   public static FilePath fromFile(File file) {
      String separator = FilePath.DIRECTORY_SEPARATOR;
      file.getClass();
      String path = file.toString();
      path.getClass();
      return resolvePath(path);
   }

   public static FilePath fromNioPath(Path path) {
      String separator = FilePath.DIRECTORY_SEPARATOR;
      path.getClass();
      return resolvePath(path.toString());
   }

   private final void onEvent(int i, Object obj) {
   }

   /**
    * Strips base's text from path's text with StringSplitter.stripPrefix and turns every backslash
    * into a forward slash, so a\b becomes a/b. The result is then resolved against the FilePath in
    * okio.internal.b.d.
    */
   public static FilePath relativeTo(FilePath path, FilePath base) {
      path.getClass();
      String baseString = base.bytes.r();
      FilePath root = okio.internal.b.d;
      String relative = StringSplitter.stripPrefix(path.bytes.r(), baseString).replace('\\', '/');
      relative.getClass();
      return root.resolveString(relative);
   }

   /**
    * Variant 3 reports 16, the same bit that shouldHitTest tests in each node's c_2; all other
    * variants report 8.
    */
   @Override
   public int getFlags() {
      switch (variant) {
         case 3:
            return 16;
         default:
            return 8;
      }
   }

   /**
    * Only variant 3 searches. A PointerHandler returns true as soon as it intercepts out-of-bounds
    * events. A DelegatingModifierNode whose c_2 has bit 16 has its delegate chain, linked through
    * f_2, scanned for children with that bit. The method returns false once no node remains.
    */
   @Override
   public boolean shouldHitTest(androidx.compose.ui.f node) {
      int variant = this.variant;
      boolean result = false;
      switch (variant) {
         case 3:
            int i;
            MutableItemList list = null;
            while (node != null) {
               if (node instanceof PointerHandler) {
                  if (((PointerHandler) node).interceptsOutOfBoundsEvents()) {
                     return true;
                  }
               } else if ((node.c_2 & 16) != 0) {
                  if (node instanceof DelegatingModifierNode) {
                     i = 0;
                     // Example with three matching children A, B and C: A replaces node; at B,
                     // both A and B go into list and node becomes null; C is added too. With i at
                     // 3 the loop reaches NodeStacks.pop, whereas a single match continues
                     // straight into that child.
                     for (androidx.compose.ui.f child = ((DelegatingModifierNode) node).delegate; child != null; child = child.f_2) {
                        if ((child.c_2 & 16) != 0) {
                           i++;
                           if (i == 1) {
                              node = child;
                           } else {
                              if (list == null) {
                                 list = new MutableItemList(new androidx.compose.ui.f[16]);
                              }
                              if (node != null) {
                                 list.add(node);
                                 node = null;
                              }
                              list.add(child);
                           }
                        }
                     }
                     if (i == 1) {
                        continue;
                     }
                  }
               }
               node = NodeStacks.pop(list);
            }
            return result;
         default:
            return false;
      }
   }

   /**
    * Both offset mappings are the identity, so transformed and original positions always coincide.
    */
   @Override
   public int toTransformedOffset(int i) {
      return i;
   }

   /**
    * Variant 3 forwards straight to node.B. Other variants pass position through the coordinator's
    * c1 and hand the result to i1 with p.h0, always passing true where touchEvent would go.
    */
   @Override
   public void hitTestChild(androidx.compose.ui.node.j node, long position, HitTestResults hitResults, boolean touchEvent, boolean inLayer) {
      switch (this.variant) {
         case 3:
            node.B(position, hitResults, touchEvent, inLayer);
            return;
         default:
            NodeChain chain = node.I;
            long localPosition = chain.coordinator.c1(position);
            chain.coordinator.i1(androidx.compose.ui.node.p.h0, localPosition, hitResults, true, inLayer);
            return;
      }
   }

   /**
    * Always a rectangle from the zero offset spanning size; direction and density have no effect.
    */
   @Override
   public NavigationHelper createOutline(long size, LayoutDirection direction, DisplayDensity density) {
      return new RectangleOutline(SqlErrors.rectOf(OffsetUtil.ZERO, size));
   }

   /**
    * Variant 3 always allows children. Otherwise children are skipped only when node.u() returns a
    * non-null state with clearsChildren set.
    */
   @Override
   public boolean shouldHitTestChildren(androidx.compose.ui.node.j node) {
      switch (this.variant) {
         case 3:
            return true;
         default:
            NodeState u = node.u();
            return !(u != null && u.clearsChildren);
      }
   }

   /**
    * Tells how many entries evaluate reads: variants 7 and 18 read none, 13 reads two, and every
    * other variant, the sinh default included, reads one.
    */
   @Override
   public boolean hasArity(int i) {
      switch (this.variant) {
         case 7:
            return i == 0;
         case 13:
            return i == 2;
         case 18:
            return i == 0;
         case 23:
            return i == 1;
         case 27:
            return i == 1;
         case 28:
            return i == 1;
         default:
            return i == 1;
      }
   }

   /**
    * The variant parameter is the style variant and shadows the field; only the field chooses the
    * helper, always with a null family.
    */
   @Override
   public Typeface createDefault(FontWeightValue weight, int variant) {
      switch (this.variant) {
         case 9:
            return createTypefaceWithFallback((String) null, weight, variant);
         default:
            return createTypefaceWithWeight((String) null, weight, variant);
      }
   }

   /**
    * Variant 14 ignores results. Others name the code, with unknown codes such as 9 giving an
    * empty string. Only codes 6, 7 and 8 are logged, so obj must then be a Throwable or null, or
    * the cast throws.
    */
   @Override
   public void onResultReceived(int i, Object obj) {
      switch (this.variant) {
         case 14:
            break;
         default:
            String message;
            switch (i) {
               case 1:
                  message = "RESULT_INSTALL_SUCCESS";
                  break;
               case 2:
                  message = "RESULT_ALREADY_INSTALLED";
                  break;
               case 3:
                  message = "RESULT_UNSUPPORTED_ART_VERSION";
                  break;
               case 4:
                  message = "RESULT_NOT_WRITABLE";
                  break;
               case 5:
                  message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                  break;
               case 6:
                  message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                  break;
               case 7:
                  message = "RESULT_IO_EXCEPTION";
                  break;
               case 8:
                  message = "RESULT_PARSE_EXCEPTION";
                  break;
               case 10:
                  message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                  break;
               case 11:
                  message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                  break;
               default:
                  message = "";
                  break;
            }
            if (i != 6 && i != 7 && i != 8) {
               break;
            }
            Log.e("ProfileInstaller", message, (Throwable) obj);
            break;
      }
   }

   @Override
   public double evaluate(double[] args, int count) {
      double result;
      switch (this.variant) {
         case 7:
            result = Math.PI;
            break;
         case 13:
            result = Math.pow(args[0], args[1]);
            break;
         case 18:
            result = Math.random();
            break;
         case 23:
            double value = args[0];
            // Inside the long range Math.round applies, so 2.5 gives 3.0 and -2.5 gives -2.0. At
            // or beyond ±9.223372036854776E18 the value is returned as is rather than clamped to a
            // Long bound. NaN fails both comparisons and rounds to 0.0.
            return !(value >= 9.223372036854776E18d) && !(value <= -9.223372036854776E18d) ? Math.round(value) : value;
         case 27:
            // NaN and both zeros give 0.0.
            result = args[0] > 0.0d ? 1.0d : args[0] < 0.0d ? -1.0d : 0.0d;
            break;
         case 28:
            result = Math.sin(args[0]);
            break;
         default:
            // sinh from exponentials: x = 0 gives (1 - 1) / 2 = 0.
            result = (Math.pow(Math.E, args[0]) - Math.pow(Math.E, -args[0])) / 2.0d;
            break;
      }
      return result;
   }

   @Override
   public void onWindowChanged(androidx.compose.ui.window.i popup, int i, int i2) {
   }

   /**
    * Variant 9 always uses sans-serif via the fallback helper. Otherwise weight / 100 picks a
    * family: 0–1 thin, 2–3 light, 5 medium, 8–10 black, and anything else plain, so 300 gives
    * light and 700 plain. A result equal to either default-based typeface is discarded in favour
    * of plain sans-serif.
    */
   @Override
   public Typeface createForFamily(FontFamilyKind familyfont, FontWeightValue weight, int variant) {
      switch (this.variant) {
         case 9:
            familyfont.getClass();
            return createTypefaceWithFallback("sans-serif", weight, variant);
         default:
            familyfont.getClass();
            int i = weight.value / 100;
            String familyName = (i < 0 || i >= 2) ? (2 <= i && i < 4) ? "sans-serif-light" : (i == 5) ? "sans-serif-medium" : (8 <= i && i < 11) ? "sans-serif-black" : "sans-serif" : "sans-serif-thin";
            Typeface typeface = null;
            if (!(familyName.length() == 0)) {
               typeface = createTypefaceWithWeight(familyName, weight, variant);
               if (Equality.areEqual(typeface, Typeface.create(Typeface.DEFAULT, CanvasZUtil.typefaceStyle(weight, variant))) || Equality.areEqual(typeface, createTypefaceWithWeight((String) null, weight, variant))) {
                  typeface = null;
               }
            }
            return typeface == null ? createTypefaceWithWeight("sans-serif", weight, variant) : typeface;
      }
   }

   @Override
   public int toOriginalOffset(int i) {
      return i;
   }

   public float fixedScale(float f, float f2) {
      return 1.0f;
   }

   /**
    * Matches the evaluate cases, with 7 giving an empty string; 21 names the rectangle that
    * createOutline builds.
    */
   @Override
   public String toString() {
      switch (this.variant) {
         case 7:
            return "";
         case 13:
            return "pow(x, y)";
         case 18:
            return "rand()";
         case 21:
            return "RectangleShape";
         case 23:
            return "round(x)";
         case 27:
            return "sign(x)";
         case 28:
            return "sin(x)";
         case 29:
            return "sinh(x)";
         default:
            return super.toString();
      }
   }
}
