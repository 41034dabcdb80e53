/*
 * Static helpers that append values to StringBuilders, do small arithmetic on numbers and matrix
 * or vector entries, index a list from its end, log through PackingUtils or Android Log, and
 * release resources by their runtime type. The append helpers change the builder passed in, and
 * the String-returning ones also return its full content.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.apache.commons.compress.harmony.pack200.PackingUtils;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;

/** Miscellaneous helper methods. */
public abstract class MiscUtils2 {

    public static void appendIntThenStrings(StringBuilder sb, int n, String s1, String s2, String s3) {
        sb.append(n);
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
    }

    public static void appendStringsAroundInt(StringBuilder sb, String s1, String s2, int n, String s3) {
        sb.append(s1);
        sb.append(s2);
        sb.append(n);
        sb.append(s3);
    }

    /**
     * Logs the builder's whole content, not only the appended size and suffix, so any earlier text
     * in sb is logged too.
     */
    public static void logListSize(List list, StringBuilder sb, String s) {
        sb.append(list.size());
        sb.append(s);
        PackingUtils.log(sb.toString());
    }

    public static void appendTwoIntsAndStrings(StringBuilder sb, int n1, String s1, int n2, String s2) {
        sb.append(n1);
        sb.append(s1);
        sb.append(n2);
        sb.append(s2);
    }

    /**
     * Scales, offsets, then divides: value 2, scale 3, offset 4 and divisor 5 give (6 + 4) / 5 =
     * 2.0.
     */
    public static double scaleOffsetDivide(double value, double scale, double offset, double divisor) {
        return (value * scale + offset) / divisor;
    }

    public static double matrixEntryScaleOffset(Array2DRowRealMatrix m, int i, int j, double scale, double offset) {
        return m.getEntry(i, j) * scale + offset;
    }

    public static double squaredEntryPlus(ArrayRealVector v, int i, double offset) {
        double entry = v.getEntry(i);
        return entry * entry + offset;
    }

    public static double vectorEntryScaleOffset(ArrayRealVector v, int i, double scale, double offset) {
        return v.getEntry(i) * scale + offset;
    }

    /**
     * The index is subtracted before scaling: base 10, index 3, scale 2 and offset 1 give 7 * 2 +
     * 1 = 15. The int arithmetic can overflow silently.
     */
    public static int offsetIndex(int base, int index, int scale, int offset) {
        return (base - index) * scale + offset;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so prime 31 and result 2 with true
     * give (1231 + 31) * 2 = 2524.
     */
    public static int hashWithBoolean(int prime, int result, boolean flag) {
        return (Boolean.hashCode(flag) + prime) * result;
    }

    public static ClassCastException newClassCastException(Object cause) {
        // getClass throws NullPointerException when cause is null, so a null argument fails here
        // instead of returning an exception.
        cause.getClass();
        return new ClassCastException();
    }

    public static Object getFromEnd(int offset, ArrayList list) {
        // An offset of 1 returns the last element. An offset of 0 or one larger than the size
        // throws IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }

    public static Object getFromEndList(int offset, List list) {
        return list.get(list.size() - offset);
    }

    public static String concat(String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concat3(String first, String middle, String last) {
        return first + middle + last;
    }

    /**
     * Leaves the float and the suffix in sb as well as returning its full text.
     */
    public static String appendFloatChar(StringBuilder sb, float value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendIntChar(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The separator goes between the two ints, so first 1, separator "-" and last 9 append "1-9".
     */
    public static String appendStringInts(StringBuilder sb, String separator, int first, int last) {
        sb.append(first);
        sb.append(separator);
        sb.append(last);
        return sb.toString();
    }

    public static String appendStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * The bytes are written before the builder is created, so an IOException from write means no
     * builder is returned.
     */
    public static StringBuilder writeBytesThenStart(OutputStream out, byte[] bytes, String start) throws IOException {
        out.write(bytes);
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * The type checks run in order, so an AutoCloseable ExecutorService is closed rather than shut
     * down through the branch below.
     */
    public static void releaseResource(Object resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            ((AutoCloseable) resource).close();
        } else if (resource instanceof ExecutorService) {
            ExecutorService es = (ExecutorService) resource;
            // The common ForkJoinPool and executors that have already terminated are left alone.
            if (es != ForkJoinPool.commonPool() && !es.isTerminated()) {
                es.shutdown();
                boolean terminated = false;
                boolean interrupted = false;
                // Waits in one-day chunks until the executor terminates. The first interrupt
                // switches to shutdownNow, and later interrupts only repeat the wait.
                while (!terminated) {
                    try {
                        terminated = es.awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            es.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // Restores the interrupt flag that catching InterruptedException cleared, so
                // callers can still see it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } else if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
        } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else if ((Object) resource instanceof MediaDrm) {
            ((MediaDrm) (Object) resource).release();
        } else {
            // Any other resource type is rejected with IllegalArgumentException.
            throw new IllegalArgumentException();
        }
    }

    // Android-specific logging utilities
    public static void logError(String prefix, String suffix, String tag, Exception e) {
        // Joins the prefix and suffix into the message and logs it at error level with the
        // exception's stack trace.
        Log.e(tag, concat(prefix, suffix), e);
    }

    public static void logDebug(String prefix, String suffix, String tag) {
        Log.d(tag, concat(prefix, suffix));
    }

    /**
     * Logs the whole builder content after appending, so the same builder keeps growing across
     * calls.
     */
    public static void appendAndLog(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        PackingUtils.log(sb.toString());
    }

    public static void appendTwoIntsAndLog(StringBuilder sb, int prefix, String middle, int next, String last) {
        sb.append(prefix);
        sb.append(middle);
        sb.append(next);
        sb.append(last);
        PackingUtils.log(sb.toString());
    }
}
