/*
 * Collects unrelated static helpers and abstract hooks for subclasses to fill in. computeMac
 * builds a Poly1305 tag: it reads key and message bytes through readUnsignedIntLE and writes the
 * tag through writeLongLE. The Android helpers resolve attributes and colors, build a Room
 * database builder, and look up system properties through a chain of fallbacks. The three duration
 * formatters and isHourUnit read the display unit from loadLoginState, so each call rereads the
 * stored preferences. moveGroup relocates a group between two slot-table writers, rewriting
 * parents, data indexes and anchors on the way.
 */
package unnamed;

import androidx.core.content.res.ComplexColorCompat;
import androidx.room.RoomDatabase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import com.zaxxer.sparsebits.SparseBitSet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.xmlpull.v1.XmlPullParser;

public abstract class MiscUtils {
    /**
     * Scales the width taken from input by the float in the high 32 bits of scale, and the height
     * by the float in the low 32 bits, then packs both through DragCallback.packFloats. The
     * UNSPECIFIED value goes to ErrorHelper.throwIllegalState before any factor is read, and 0 is
     * returned only if that call returns.
     */
    public static final long scaleByFactor(long input, long scale) {
        float x = SizeMath.getWidth(input);
        long unspecified = PackedScale.UNSPECIFIED;
        if (scale != unspecified) {
            x *= Float.intBitsToFloat((int) (scale >> 32));
        } else {
            ErrorHelper.throwIllegalState("ScaleFactor is unspecified");
            return 0L;
        }
        if (scale != unspecified) {
            return DragCallback.packFloats(x, SizeMath.getHeight(input) * Float.intBitsToFloat((int) (4294967295L & scale)));
        }
        ErrorHelper.throwIllegalState("ScaleFactor is unspecified");
        return 0L;
    }

    /**
     * Returns color 0 when the attribute is absent from the Android namespace. For TypedValue
     * types 28 through 31, the color-integer range, the raw data is used as the color. Any other
     * type is read as a resource id and inflated with the theme. An inflation exception is logged
     * and, like a null result, falls through to the color-0 default.
     */
    public static ComplexColorCompat getComplexColorAttr(TypedArray a, XmlPullParser parser, Resources.Theme theme, String attrName, int attrIndex) {
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null) {
            TypedValue value = new TypedValue();
            a.getValue(attrIndex, value);
            if (value.type < 28 || value.type > 31) {
                Resources resources = a.getResources();
                int resourceId = a.getResourceId(attrIndex, 0);
                ComplexColorCompat result = null;
                try {
                    result = ComplexColorCompat.inflate(resources, resourceId, theme);
                } catch (Exception e) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                }
                if (result != null) {
                    return result;
                }
            } else {
                return new ComplexColorCompat(null, null, value.data);
            }
        }
        return new ComplexColorCompat(null, null, 0);
    }

    /**
     * Places the raw bits of val1 in the high 32 bits and those of val2 in the low 32. The mask on
     * val2 stops its sign extension from overwriting val1's half. For example, packFloats(1f, -2f)
     * gives 0x3F800000C0000000; without the mask, the negative int bits would fill the top half
     * with ones.
     */
    public static final long packFloats(float val1, float val2) {
        long packed = (((long) Float.floatToRawIntBits(val1)) << 32) | (((long) Float.floatToRawIntBits(val2)) & 4294967295L);
        int marker = PackedScale.MARKER;
        return packed;
    }

    /**
     * Reads four bytes at offset as a little-endian unsigned 32-bit value, so offset+3 must be
     * inside data. Shifting the top byte by 24 can make the int negative, and the final long mask
     * restores the range 0 to 2^32-1. For example, bytes 01 00 00 80 give 2147483649.
     */
    public static long readUnsignedIntLE(int offset, byte[] data) {
        int result = ((data[offset] & 255) | ((data[offset + 1] & 255) << 8)) | ((data[offset + 2] & 255) << 16);
        return (((data[offset + 3] & 255) << 24) | result) & 4294967295L;
    }

    /**
     * Poly1305 authenticator of {@code data} under a 32-byte key; returns the 16-byte tag.
     */
    public static byte[] computeMac(byte[] key, byte[] data) {
        if (key.length != 32) {
            ErrorHelper.throwIllegalArgument("The key length in bytes must be 32.");
            return null;
        }
        // The first 16 key bytes form r, split into five 26-bit limbs starting at bits 0, 26, 52,
        // 78 and 104 (byte offsets 0, 3, 6, 9, 12 with shifts 0, 2, 4, 6, 8). The masks also apply
        // the Poly1305 clamping of r.
        long r0 = readUnsignedIntLE(0, key) & 0x3ffffffL;
        long r1 = (readUnsignedIntLE(3, key) >> 2) & 0x3ffff03L;
        long r2 = (readUnsignedIntLE(6, key) >> 4) & 0x3ffc0ffL;
        long r3 = (readUnsignedIntLE(9, key) >> 6) & 0x3f03fffL;
        long r4 = (readUnsignedIntLE(12, key) >> 8) & 0xfffffL;
        // Precomputes 5 times each r limb. Because 2^130 is congruent to 5 modulo 2^130-5, product
        // terms that land above 2^130 fold back into the low limbs multiplied by 5.
        long s1 = r1 * 5L;
        long s2 = r2 * 5L;
        long s3 = r3 * 5L;
        long s4 = r4 * 5L;
        // Holds 16 data bytes plus one byte for the padding bit appended after the data.
        byte[] block = new byte[17];
        long h0 = 0L;
        long h1 = 0L;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        // Adds each 16-byte chunk, or a shorter final one, to the accumulator h and multiplies the
        // sum by r modulo 2^130-5. Empty data skips the loop, leaving h at 0, so the tag is just
        // s.
        for (int offset = 0; offset < data.length; offset += 16) {
            int length = Math.min(16, data.length - offset);
            System.arraycopy(data, offset, block, 0, length);
            // For a full block the 1 lands in byte 16 and becomes bit 128 through block[16] << 24
            // in the top limb. For a partial block it sits right after the data, and the zero fill
            // clears leftovers from the previous block, so byte 16 is 0.
            block[length] = 1;
            if (length != 16) {
                Arrays.fill(block, length + 1, 17, (byte) 0);
            }
            long m0 = h0 + (readUnsignedIntLE(0, block) & 0x3ffffffL);
            long m1 = h1 + ((readUnsignedIntLE(3, block) >> 2) & 0x3ffffffL);
            long m2 = h2 + ((readUnsignedIntLE(6, block) >> 4) & 0x3ffffffL);
            long m3 = h3 + ((readUnsignedIntLE(9, block) >> 6) & 0x3ffffffL);
            long m4 = h4 + (((readUnsignedIntLE(12, block) >> 8) & 0x3ffffffL) | (block[16] << 24));
            // Schoolbook product of the five h limbs and r, with the high terms already folded
            // through the 5r values. Limbs under 2^27 times values under 2^29 stay below 2^56, so
            // the five-term sums and carries fit in a long.
            long d0 = m4 * s1 + m3 * s2 + m2 * s3 + m1 * s4 + m0 * r0;
            long d1 = m4 * s2 + m3 * s3 + m2 * s4 + m1 * r0 + m0 * r1 + (d0 >> 26);
            long d2 = m4 * s3 + m3 * s4 + m2 * r0 + m1 * r1 + m0 * r2 + (d1 >> 26);
            long d3 = m4 * s4 + m3 * r0 + m2 * r1 + m1 * r2 + m0 * r3 + (d2 >> 26);
            long d4 = m4 * r0 + m3 * r1 + m2 * r2 + m1 * r3 + m0 * r4 + (d3 >> 26);
            // Partial reduction: each limb keeps 26 bits, the carry out of limb 4 re-enters limb 0
            // multiplied by 5, and limb 1 absorbs limb 0's carry. This keeps h small for the next
            // block without fully reducing it.
            h4 = d4 & 0x3ffffffL;
            long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            h2 = d2 & 0x3ffffffL;
            h3 = d3 & 0x3ffffffL;
            h0 = carry & 0x3ffffffL;
            h1 = (d1 & 0x3ffffffL) + (carry >> 26);
        }
        // After the loop, a full carry pass runs from limb 1 upward. The top carry wraps into limb
        // 0 multiplied by 5, and limb 0's carry then goes into limb 1.
        long t2 = h2 + (h1 >> 26);
        long f2 = t2 & 0x3ffffffL;
        long t3 = h3 + (t2 >> 26);
        long f3 = t3 & 0x3ffffffL;
        long t4 = h4 + (t3 >> 26);
        long f4 = t4 & 0x3ffffffL;
        long t0 = (t4 >> 26) * 5L + h0;
        long f0 = t0 & 0x3ffffffL;
        long f1 = (h1 & 0x3ffffffL) + (t0 >> 26);
        // g = h + 5 - 2^130; pick g when it is not negative, otherwise h
        long g0 = f0 + 5L;
        long g1 = f1 + (g0 >> 26);
        long g2 = f2 + (g1 >> 26);
        long g3 = f3 + (g2 >> 26);
        // Subtracting 2^26 from the top limb subtracts 2^130 from the whole value.
        long g4 = f4 + (g3 >> 26) - 67108864L;
        // g4 >> 63 is all ones when g is negative and zero otherwise. The masks built from it pick
        // h or g limb by limb without a branch.
        long selectH = g4 >> 63;
        long selectG = ~selectH;
        long out1 = (f1 & selectH) | (g1 & 0x3ffffffL & selectG);
        long out2 = (f2 & selectH) | (g2 & 0x3ffffffL & selectG);
        long out3 = (f3 & selectH) | (g3 & 0x3ffffffL & selectG);
        // Repacks the 26-bit limbs into four 32-bit words and adds s (key bytes 16 to 31) word by
        // word, carrying bits above 32 into the next word. The carry out of word3 is masked away,
        // so the tag is (h + s) mod 2^128.
        long word0 = readUnsignedIntLE(16, key) + (((f0 & selectH) | (g0 & 0x3ffffffL & selectG) | (out1 << 26)) & 0xffffffffL);
        long word1 = readUnsignedIntLE(20, key) + (((out1 >> 6) | (out2 << 20)) & 0xffffffffL) + (word0 >> 32);
        long word2 = readUnsignedIntLE(24, key) + (((out2 >> 12) | (out3 << 14)) & 0xffffffffL) + (word1 >> 32);
        long word3 = (readUnsignedIntLE(28, key) + (((out3 >> 18) | (((f4 & selectH) | (g4 & selectG)) << 8)) & 0xffffffffL) + (word2 >> 32))
                & 0xffffffffL;
        // writeLongLE stores the low 32 bits of each word little-endian, filling the 16-byte tag
        // in order.
        byte[] mac = new byte[16];
        writeLongLE(mac, word0 & 0xffffffffL, 0);
        writeLongLE(mac, word1 & 0xffffffffL, 4);
        writeLongLE(mac, word2 & 0xffffffffL, 8);
        writeLongLE(mac, word3, 12);
        return mac;
    }

    public abstract int getCount();

    /**
     * Builds a cursor rectangle at the transformed offset, cursorWidth pixels wide, starting from
     * BoundsRect.ZERO when no helper is given. In RTL the span is mirrored against leftBound: left
     * 10, width 2 and leftBound 100 give 88 to 90 instead of 10 to 12. Top and bottom always come
     * from the source rectangle.
     */
    public static final BoundsRect getCursorRect(PixelDensity density, int offset, MappedText layoutResult, androidx.compose.ui.text.e textLayoutHelper, boolean rtl, int leftBound) {
        BoundsRect cursorAreaRect = textLayoutHelper != null ? textLayoutHelper.c(layoutResult.offsetMapping.toTransformed(offset)) : BoundsRect.ZERO;
        float left = cursorAreaRect.left;
        int cursorWidth = density.roundToPx(androidx.compose.foundation.text.i.b);
        return new BoundsRect(rtl ? ((float) leftBound) - left - cursorWidth : left, cursorAreaRect.top, rtl ? ((float) leftBound) - left : ((float) cursorWidth) + left, cursorAreaRect.bottom);
    }

    public static final RoomDatabase.Builder buildDatabase(Context context, Class klass, String str) {
        // A null or blank name and the exact name ":memory:" both go to
        // ErrorHelper.throwIllegalArgument. Any other name is passed unchanged to a new
        // RoomDatabase.Builder, so " :memory:" with a leading space is accepted.
        if (str == null || StringsKt.isBlank(str)) {
            ErrorHelper.throwIllegalArgument("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            return null;
        } else if (Intrinsics.areEqual(str, ":memory:")) {
            ErrorHelper.throwIllegalArgument("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            return null;
        } else {
            return new RoomDatabase.Builder(context, klass, str);
        }
    }

    /**
     * In hour mode, prints minutes/60 with one decimal and an "h" suffix, so 90 gives "1.5 h".
     * Otherwise the minutes are truncated toward zero to an int and followed by a unit suffix, so
     * 90.7 gives 90. The default locale decides the decimal separator.
     */
    public static String formatDurationShort(Context context, double minutes) {
        if (loadLoginState(context).getTimeDisplayUnit().equals("hour")) {
            Locale locale = Locale.getDefault();
            return String.format(locale, "%.1f h", new Object[]{Double.valueOf(minutes / 60.0d)});
        }
        Locale locale = Locale.getDefault();
        return String.format(locale, "%d \u5206\u949f", new Object[]{Integer.valueOf((int) minutes)});
    }

    /**
     * Follows the same rule as formatDurationShort but adds no unit. For example, 45 minutes gives
     * "0.8" in hour mode (0.75 rounded half up by %.1f) and "45" otherwise.
     */
    public static String formatDurationValue(Context context, double minutes) {
        if (loadLoginState(context).getTimeDisplayUnit().equals("hour")) {
            Locale locale = Locale.getDefault();
            return String.format(locale, "%.1f", new Object[]{Double.valueOf(minutes / 60.0d)});
        }
        Locale locale = Locale.getDefault();
        return String.format(locale, "%d", new Object[]{Integer.valueOf((int) minutes)});
    }

    /**
     * Works like formatDurationShort but uses a longer unit suffix in each mode. Each call loads
     * the login state again to read the unit.
     */
    public static String formatDuration(Context context, double minutes) {
        if (loadLoginState(context).getTimeDisplayUnit().equals("hour")) {
            Locale locale = Locale.getDefault();
            return String.format(locale, "%.1f \u5c0f\u65f6", new Object[]{Double.valueOf(minutes / 60.0d)});
        }
        Locale locale = Locale.getDefault();
        return String.format(locale, "%d \u5206\u949f", new Object[]{Integer.valueOf((int) minutes)});
    }

    /**
     * True only when the subclass's compareAt returns 0 for the same offset, length and bytes.
     */
    public boolean isEmptyAt(int offset, int length, byte[] bytes) {
        return compareAt(offset, length, bytes) == 0;
    }

    /**
     * Reads the login flag and user id from private shared preferences through the application
     * context. The id is passed on only when the flag is true and the id is non-empty; otherwise
     * the PreferencesManager gets null.
     */
    public static PreferencesManager loadLoginState(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences("zhujienote_login_state", 0);
        String str = null;
        boolean logged = prefs.getBoolean("is_logged_in", false);
        String id = prefs.getString("user_id", null);
        if (logged && id != null && id.length() != 0) {
            str = prefs.getString("user_id", null);
        }
        return new PreferencesManager(appContext, str);
    }

    /**
     * Checks keys in array order and returns the first non-empty value, or "" when none has one,
     * including for an empty array. getSystemProperty never returns null, so isEmpty alone is
     * enough here.
     */
    public static String firstSystemProperty(String[] propertyKeys) {
        for (String key : propertyKeys) {
            String value = MiscUtils.getSystemProperty(key);
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    /**
     * Runs the getprop command for the key and returns only the first line of its output, or null
     * when it prints nothing. The finally block closes the reader and destroys the process on
     * every path, including when exec or readLine throws IOException.
     */
    public static String readGetprop(String str) throws IOException {
        BufferedReader in = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + str);
            in = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String str2 = in.readLine();
            if (str2 != null) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
                return str2;
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                }
            }
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Looks up the scope cached under the JOB_KEY tag while holding the lock of the tags map. If
     * none is cached, it offers a new closeable scope to setTagIfAbsent and returns that call's
     * result. The new scope combines a SupervisorJob, so one failed child does not cancel the
     * others, with the immediate main dispatcher.
     */
    public static final CoroutineScope getViewModelScope(TaggedModel vm) {
        Object scope = null;
        if (vm.tags != null) {
            synchronized (vm.tags) {
                scope = vm.tags.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }
        }
        CoroutineScope scope2 = (CoroutineScope) scope;
        if (scope2 != null) {
            return scope2;
        }
        return (CoroutineScope) vm.setTagIfAbsent(new ContextScopeCloseable(SupervisorKt.SupervisorJob$default_2(null, 1, null).plus(Dispatchers.getMain().getImmediate())), "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
    }

    /**
     * Tries three sources in order and returns the first non-empty value:
     * android.os.SystemProperties.get via reflection, then the getprop command, then build.prop
     * under the system root directory. Each source's failure is swallowed so the next one is
     * tried. A null or empty key, or a key found nowhere, yields "".
     */
    public static String getSystemProperty(String propertyKey) {
        if (propertyKey != null) {
            if (!propertyKey.isEmpty()) {
                String value = null;
                try {
                    Class systemProperties = Class.forName("android.os.SystemProperties");
                    // The class object is passed as the receiver, which is ignored for a static
                    // method. The "" default makes a missing key look empty, so the next source is
                    // tried.
                    value = (String) systemProperties.getMethod("get", new Class[]{String.class, String.class}).invoke(systemProperties, new Object[]{propertyKey, ""});
                } catch (Exception e) {
                }
                if (value != null) {
                    if (!value.isEmpty()) {
                        return value;
                    }
                }
                try {
                    value = readGetprop(propertyKey);
                } catch (IOException e2) {
                }
                if (value != null) {
                    if (!value.isEmpty()) {
                        return value;
                    }
                }
                try {
                    Properties props = new Properties();
                    FileInputStream in = null;
                    try {
                        in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                        props.load(in);
                        String property = props.getProperty(propertyKey, "");
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e3) {
                            }
                        }
                        if (property != null && !property.isEmpty()) {
                            return property;
                        }
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e4) {
                            }
                        }
                    }
                } catch (IOException e5) {
                }
            }
        }
        return "";
    }

    /**
     * Only attributes in the Android resource namespace count; an attribute with the same name in
     * another namespace gives false.
     */
    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    public void onReset() {
    }

    /**
     * True only when the stored display unit equals "hour" exactly. The same test chooses the
     * branch in each of the three duration formatters.
     */
    public static boolean isHourUnit(Context context) {
        return loadLoginState(context).getTimeDisplayUnit().equals("hour");
    }

    public abstract void setBatchMode(boolean enabled);

    /**
     * Stops at the first key whose lookup is non-empty; an empty array gives false.
     */
    public static boolean hasAnySystemProperty(String[] propertyKeys) {
        for (String key : propertyKeys) {
            if (!TextUtils.isEmpty(MiscUtils.getSystemProperty(key))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The holder is passed twice to CoroutineIntrinsics.createCoroutine. The continuation that
     * call returns is stored on the holder before the holder is returned.
     */
    public static CoroutineHolder createHolder(SuspendBlock block) {
        CoroutineHolder holder = new CoroutineHolder();
        holder.continuation = CoroutineIntrinsics.createCoroutine(block, holder, holder);
        return holder;
    }

    /**
     * Moves the group at {@code fromIndex} with its children and slots from one writer into the
     * current position of another; returns the anchors that moved along.
     */
    public static List moveGroup(GroupWriter fromWriter, int fromIndex, GroupWriter toWriter, boolean updateFromCursor, boolean updateToCursor, boolean removeSourceGroup) {
        // Group records are five ints each, so group i starts at i*5: word 1 holds flags, word 2
        // the parent index and word 4 the data index. The moved range is the group plus its
        // descendants, groupSize of them, together with the slots those groups cover.
        int groupsToMove = fromWriter.groupSize(fromIndex);
        int sourceGroupsEnd = fromIndex + groupsToMove;
        int sourceSlotsStart = fromWriter.dataIndex(fromWriter.groups, fromWriter.toAddress(fromIndex));
        int sourceSlotsEnd = fromWriter.dataIndex(fromWriter.groups, fromWriter.toAddress(sourceGroupsEnd));
        int slotsToMove = sourceSlotsEnd - sourceSlotsStart;
        // Tests the masked flag bits in word 1 of the root group. When they are set, the new
        // parent is marked at the end.
        boolean hasMarks = fromIndex >= 0 && (fromWriter.groups[fromWriter.toAddress(fromIndex) * 5 + 1] & 0xc000000) != 0;
        // Opens room in the target first, so the copies below land in gaps at the current group
        // and slot.
        toWriter.insertGroups(groupsToMove);
        toWriter.insertSlots(slotsToMove, toWriter.currentGroup);
        // Moving both source gaps past the end of the range makes the groups and slots to copy
        // contiguous in their arrays.
        if (fromWriter.groupGapStart < sourceGroupsEnd) {
            fromWriter.moveGroupGapTo(sourceGroupsEnd);
        }
        if (fromWriter.slotsGapStart < sourceSlotsEnd) {
            fromWriter.moveSlotGapTo(sourceSlotsEnd, sourceGroupsEnd);
        }
        int[] groups = toWriter.groups;
        int currentGroup = toWriter.currentGroup;
        int[] sourceGroups = fromWriter.groups;
        int destinationAddress = currentGroup * 5;
        // The raw copy carries over the source's parent and data indexes, and the loop below
        // rewrites them for the new position.
        ArrayCopy.copyInts(destinationAddress, fromIndex * 5, sourceGroupsEnd * 5, sourceGroups, groups);
        Object[] slots = toWriter.slots;
        int currentSlot = toWriter.currentSlot;
        ArrayCopy.copyObjects(currentSlot, sourceSlotsStart, fromWriter.slots, sourceSlotsEnd, slots);
        int parent = toWriter.parent;
        // The moved root takes the target's current parent. Deeper groups keep their relative
        // parents through parentDelta: moving index 4 to 10 turns a child's parent 4 into 10.
        groups[destinationAddress + 2] = parent;
        int parentDelta = currentGroup - fromIndex;
        int moveEnd = currentGroup + groupsToMove;
        // Shifts each copied data index so the root's slots begin at currentSlot in the target.
        int dataIndexDelta = currentSlot - toWriter.dataIndex(groups, currentGroup);
        int slotsGapOwner = toWriter.slotsGapOwner;
        int slotsGapLength = toWriter.slotsGapLength;
        int slotsCapacity = slots.length;
        for (int group = currentGroup; group < moveEnd; group++) {
            if (group != currentGroup) {
                groups[group * 5 + 2] += parentDelta;
            }
            int newDataIndex = toWriter.dataIndex(groups, group) + dataIndexDelta;
            // When the gap owner lies before this group, every positive index counts as past the
            // gap.
            int gapStart = slotsGapOwner < group ? 0 : toWriter.slotsGapStart;
            if (newDataIndex > gapStart) {
                // indexes after the gap are stored relative to the end of the slots
                newDataIndex = -(slotsCapacity - slotsGapLength - newDataIndex + 1);
            }
            // For example, with capacity 100, gap length 10 and index 50, the stored value is
            // -(100 - 10 - 50 + 1) = -41.
            groups[group * 5 + 4] = newDataIndex;
            // If the gap owner falls inside the moved block, it is pushed along group by group
            // until it sits just past that block.
            if (group == slotsGapOwner) {
                slotsGapOwner++;
            }
        }
        toWriter.slotsGapOwner = slotsGapOwner;
        // findAnchorIndex gives the anchor-list positions that bound the moved range. Anchors
        // between them shift by parentDelta, are inserted into the target list at the current
        // group, and are removed from the source list.
        int startAnchor = SlotTables.findAnchorIndex(fromWriter.anchors, fromIndex, fromWriter.size());
        int endAnchor = SlotTables.findAnchorIndex(fromWriter.anchors, sourceGroupsEnd, fromWriter.size());
        List movedAnchors;
        if (startAnchor < endAnchor) {
            ArrayList sourceAnchors = fromWriter.anchors;
            ArrayList anchors = new ArrayList<>(endAnchor - startAnchor);
            movedAnchors = anchors;
            for (int i = startAnchor; i < endAnchor; i++) {
                GroupAnchor anchor = (GroupAnchor) sourceAnchors.get(i);
                anchor.location += parentDelta;
                anchors.add(anchor);
            }
            int insertIndex = SlotTables.findAnchorIndex(toWriter.anchors, toWriter.currentGroup, toWriter.size());
            toWriter.anchors.addAll(insertIndex, movedAnchors);
            sourceAnchors.subList(startAnchor, endAnchor).clear();
        } else {
            movedAnchors = EmptyList.INSTANCE;
        }
        // Info keyed by a moved anchor moves to the target map when the target has one, and is
        // dropped otherwise. A source map left empty is set to null.
        if (!movedAnchors.isEmpty()) {
            HashMap sourceInfo = fromWriter.anchorInfo;
            if (sourceInfo != null) {
                HashMap targetInfoMap = toWriter.anchorInfo;
                int size = movedAnchors.size();
                for (int i = 0; i < size; i++) {
                    GroupInfo info = (GroupInfo) sourceInfo.remove((GroupAnchor) movedAnchors.get(i));
                    if (info != null && targetInfoMap != null) {
                        targetInfoMap.put(movedAnchors.get(i), info);
                    }
                }
                if (sourceInfo.isEmpty()) {
                    fromWriter.anchorInfo = null;
                }
            }
        }
        int targetParent = toWriter.parent;
        HashMap targetInfo = toWriter.anchorInfo;
        if (targetInfo != null) {
            GroupAnchor parentAnchor = toWriter.anchorAt(parent);
            if (parentAnchor != null) {
                GroupInfo info = (GroupInfo) targetInfo.get(parentAnchor);
            }
        }
        // The source copy is removed only when removeSourceGroup is set. With updateFromCursor,
        // the source cursor enters the parent, removes the group, then skips to the end and closes
        // each group it opened. Otherwise, groups and slots are removed directly by index.
        int sourceParent = fromWriter.parentOf(fromWriter.groups, fromIndex);
        boolean anchorsRemoved;
        if (!removeSourceGroup) {
            anchorsRemoved = false;
        } else if (updateFromCursor) {
            boolean hasParent = sourceParent >= 0;
            if (hasParent) {
                fromWriter.startGroup();
                fromWriter.advanceBy(sourceParent - fromWriter.currentGroup);
                fromWriter.startGroup();
            }
            fromWriter.advanceBy(fromIndex - fromWriter.currentGroup);
            anchorsRemoved = fromWriter.removeGroup();
            if (hasParent) {
                fromWriter.skipToGroupEnd();
                fromWriter.endGroup();
                fromWriter.skipToGroupEnd();
                fromWriter.endGroup();
            }
        } else {
            anchorsRemoved = fromWriter.removeGroups(fromIndex, groupsToMove);
            fromWriter.removeSlots(sourceSlotsStart, slotsToMove, fromIndex - 1);
        }
        // The moved anchors were already taken out of the source list, so a removal that still
        // reports removed anchors is treated as a failure.
        if (anchorsRemoved) {
            RuntimeChecks.fail("Unexpectedly removed anchors");
            throw null;
        }
        // A root that is a node adds one to the target's node count; otherwise the root's recorded
        // node count is added.
        toWriter.nodeCount += SlotTables.isNode(groups, currentGroup) ? 1 : SlotTables.nodeCount(groups, currentGroup);
        // With updateToCursor, the target cursor moves past the inserted groups and slots;
        // otherwise it stays at the start of the inserted block.
        if (updateToCursor) {
            toWriter.currentGroup = moveEnd;
            toWriter.currentSlot = currentSlot + slotsToMove;
        }
        if (hasMarks) {
            toWriter.markGroup(parent);
        }
        // The result is an empty list, not null, when no anchors moved.
        return movedAnchors;
    }

    /**
     * Writes only the low four bytes of value, least significant first, and drops the higher bits.
     * For example, 0x11223344 at offset 0 gives 44 33 22 11.
     */
    public static void writeLongLE(byte[] byteArray, long value, int offset) {
        long val = value;
        for (int i = 0; i < 4; i++) {
            byteArray[offset + i] = (byte) ((int) (255 & val));
            val >>= 8;
        }
    }

    /**
     * Without a theme, attributes are read through Resources alone, so theme references stay
     * unresolved. With a theme, they are resolved with no default style attribute or default style
     * resource.
     */
    public static TypedArray obtainStyledAttributes(Resources resource, Resources.Theme theme, AttributeSet parser, int[] attrs) {
        if (theme == null) {
            return resource.obtainAttributes(parser, attrs);
        }
        return theme.obtainStyledAttributes(parser, attrs, 0, 0);
    }

    public abstract boolean matchesBits(SparseBitSet sparseBitSet);

    public abstract void setVerbose(boolean z);

    public abstract boolean matchesLongRange(int start, int end, long[] first, long[] second, long value);

    public abstract boolean matchesLongs(int start, int end, int length, long[] first, long[] second);

    public abstract String readString(int offset, int length, byte[] bytes);

    public abstract int writeString(String text, byte[] bytes, int offset, int length);

    public abstract int compareAt(int offset, int length, byte[] bytes);
}
