/*
 * Bundles several unrelated behaviours into one class, with the int kind chosen at construction
 * deciding what each switching method does. Kinds 0 and 1 serve arrangement, kinds such as 2, 9
 * and 28 serve named math functions and their arity checks, and kind 15 versus the others selects
 * an outline. The static helpers ignore kind. They pack minimum and maximum width and height into
 * one long, with packFixed relying on packConstraints and both relying on bitsForSize. They also
 * build ByteString values from UTF-8 text, byte arrays, hex or base64.
 */
package unnamed;

import androidx.compose.ui.modifier.ModifierLocal;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.View;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.Arrays;
import java.util.Objects;
import java.util.WeakHashMap;

import okio.ByteString;
import androidx.compose.ui.unit.Density;
import androidx.core.view.WindowInsetsCompat;

public class SizeConstraints implements DefaultFloatProvider, ContentDecorator, TaskExecutor, KeyResolver, InsetsListener, FunctionArity, MathFunction, HorizontalArranger, OutlineShape, Transformer2 {
    /**
     * Selector read by each kind-dependent switch; it is set once by a constructor and never
     * changes.
     */
    public final int kind;

    public SizeConstraints(int kind) {
        this.kind = kind;
    }
    /**
     * Kind 4 has no case of its own in any switch, so every kind-dependent method takes its
     * default branch. This constructor also creates an InitHook.
     */
    public SizeConstraints() {
        this.kind = 4;
        new InitHook();
    }
    /**
     * Both branches return 0, so the spacing is zero whatever the kind.
     */
    @Override
    public float getSpacing() {
        switch (this.kind) {
            case 0:
                return 0.0f;
            default:
                return 0.0f;
        }
    }



    /**
     * Kind 0 calls a.a and other kinds call a.b, passing false as the last flag. This is the same
     * call arrange makes for left-to-right layouts.
     */
    @Override
    public void process(SizedLayout2 layout, int totalSize, int[] sizes, int[] outPositions) {
        switch (this.kind) {
            case 0:
                androidx.compose.foundation.layout.a.a(totalSize, sizes, outPositions, false);
                return;
            default:
                androidx.compose.foundation.layout.a.b(totalSize, sizes, outPositions, false);
                return;
        }
    }

    /**
     * Returns how many bits a dimension needs. The limits 8191, 32767, 65535 and 262143 are
     * 2^13−1, 2^15−1, 2^16−1 and 2^18−1, and a size takes the smallest width whose limit it is
     * below. For example, 8190 gives 13 but 8191 gives 15.
     */
    public static int bitsForSize(int size) {
        if (size < 8191) {
            return 13;
        } else if (size < 32767) {
            return 15;
        } else if (size < 65535) {
            return 16;
        } else if (size < 262143) {
            return 18;
        } else {
            // Sizes of 262143 or more cannot be packed. The failure goes through Preconditions
            // with a message naming the size, and 0 is returned only if that call comes back.
            Preconditions.throwIllegalArgument(TextFormatter.surround(size, "Can't represent a size of ", " in Constraints"));
            return 0;
        }
    }

    /**
     * Runs the task directly on the calling thread before returning.
     */
    @Override
    public void execute(QueuedTask task) {
        task.run();
    }

    /**
     * Encodes the string with the UTF-8 charset from TextEncodings and also stores the source
     * string on the resulting ByteString.
     */
    public static ByteString encodeUtf8(String str) {
        // Dereferences str, so a null argument fails here with NullPointerException before any
        // encoding.
        str.getClass();
        ByteString byteString = new ByteString(str.getBytes(TextEncodings.utf8));
        byteString.b = str;
        return byteString;
    }

    @Override
    public TransformResult transform(TransformRequest request) {
        return new TransformResult(request);
    }

    /**
     * Wraps a copy of the whole array made by Arrays.copyOfRange, so later writes to data do not
     * reach the returned value.
     */
    public static ByteString toByteString(byte[] data) {
        ByteString empty = ByteString.c;
        int length = data.length;
        // Both checks run over offset 0 and a count equal to the array length, which is the full
        // range.
        RangeChecks.checkOffsetAndCount(data.length, 0L, length);
        SortComparators.checkRange(length, data.length);
        byte[] copy = Arrays.copyOfRange(data, 0, length);
        return new ByteString(Objects.requireNonNull(copy));
    }

    /**
     * Scales the source to fit the destination by taking the smaller of the width ratio and the
     * height ratio and packing it into both halves with MiscUtils.packFloats. The scale is
     * therefore the same on both axes; for example, ratios of 0.5 and 1.0 give 0.5 on each axis.
     */
    public long computeScale(long srcSize, long dstSize) {
        float min = Math.min(SizeMath.width(dstSize) / SizeMath.width(srcSize), SizeMath.height(dstSize) / SizeMath.height(srcSize));
        return MiscUtils.packFloats(min, min);
    }

    /**
     * Kind 0 uses a.a and any other kind uses a.b. The last flag is false only for
     * LayoutDirection.Ltr, so every other direction passes true to the same helper.
     */
    @Override
    public void arrange(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        switch (this.kind) {
            case 0:
                if (layoutDirection == LayoutDirection.Ltr) {
                    androidx.compose.foundation.layout.a.a(totalSize, sizes, outPositions, false);
                } else {
                    androidx.compose.foundation.layout.a.a(totalSize, sizes, outPositions, true);
                }
                return;
            default:
                if (layoutDirection == LayoutDirection.Ltr) {
                    androidx.compose.foundation.layout.a.b(totalSize, sizes, outPositions, false);
                } else {
                    androidx.compose.foundation.layout.a.b(totalSize, sizes, outPositions, true);
                }
                return;
        }
    }

    /**
     * Builds one long from four bounds. Each dimension's bit width comes from bitsForSize of its
     * maximum, or of its minimum when the maximum is Integer.MAX_VALUE, meaning unbounded. The low
     * two bits record the width dimension's bit count, and minWidth sits just above them.
     * maxWidth+1 starts at bit 33, and the height fields sit at an offset chosen by those two
     * bits.
     */
    public static long packConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        int heightForBits;
        if (maxHeight == Integer.MAX_VALUE) {
            heightForBits = minHeight;
        } else {
            heightForBits = maxHeight;
        }
        int bitsForSize = bitsForSize(heightForBits);
        int widthForBits;
        if (maxWidth == Integer.MAX_VALUE) {
            widthForBits = minWidth;
        } else {
            widthForBits = maxWidth;
        }
        int bitsForSize2 = bitsForSize(widthForBits);
        long focus = 0L;
        // The two bit widths must sum to 31 or less. For example, widths of 13 and 18 sum to 31
        // and fit, while 18 and 18 sum to 36 and go to the error below.
        if (bitsForSize + bitsForSize2 <= 31) {
            // Maps the width's bit count to a two-bit code: 13 gives 3, 18 gives 1, 15 gives 2,
            // and 16 leaves the code at 0.
            if (bitsForSize2 != 13) {
                if (bitsForSize2 != 18) {
                    if (bitsForSize2 != 15) {
                        if (bitsForSize2 != 16) {
                            Preconditions.throwIllegalState("Should only have the provided constants.");
                            return 0L;
                        }
                    } else {
                        focus = 2L;
                    }
                } else {
                    focus = 1L;
                }
            } else {
                focus = 3L;
            }
            // Maximums are stored plus one so that 0 can stand for an unbounded maximum. A maximum
            // of 99 is stored as 100, and Integer.MAX_VALUE is stored as 0.
            int maxWidthValue = maxWidth == Integer.MAX_VALUE ? 0 : maxWidth + 1;
            int maxHeightValue = maxHeight != Integer.MAX_VALUE ? maxHeight + 1 : 0;
            // ConstraintBits.heightOffsets is indexed by the code, so the start bit of minHeight
            // changes with the width's bit count, and maxHeight+1 always sits 31 bits above it.
            int minHeightOffset = ConstraintBits.heightOffsets[(int) focus];
            // For example, packFixed(100, 200) gives 13 bits for each dimension and code 3. It
            // stores 101 from bit 33, 100 from bit 2, and 200 and 201 at the offset for code 3 and
            // 31 bits above that offset.
            return (long) maxWidthValue << 33 | ((long) minWidth << 2 | focus) | (long) minHeight << minHeightOffset | (long) maxHeightValue << minHeightOffset + 31;
        }
        // Reached only when the two bit widths sum to more than 31; the message names both sizes
        // that were measured.
        Preconditions.throwIllegalArgument(HashUtils.join("Can't represent a width of ", widthForBits, " and height of ", heightForBits, " in Constraints"));
        return 0L;
    }

    /**
     * Turns each pair of characters into one byte, with the first character's value shifted into
     * the high four bits, so n pairs yield n bytes. An odd length is rejected through
     * Preconditions.
     */
    public static ByteString decodeHex(String str) {
        if (str.length() % 2 == 0) {
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int pos = i * 2;
                // For example, values 1 and 15 give 16 + 15 = 31. The & 255 keeps only the low
                // eight bits before the narrowing cast.
                bytes[i] = (byte) (((CanvasZUtil.hexValue(str.charAt(pos)) << 4) + CanvasZUtil.hexValue(str.charAt(pos + 1))) & 255);
            }
            return new ByteString(bytes);
        }
        Preconditions.throwArgumentError("Unexpected hex string: ".concat(str));
        return null;
    }

    /**
     * Returns a rectangle outline that extends 30, converted by density, beyond the size on two
     * sides. Kind 15 extends above and below, and other kinds extend left and right. For example,
     * with a 100x50 size and 30 converting to 60, kind 15 gives (0, -60, 100, 110).
     */
    @Override
    public NavigationHelper createEffect(long size, LayoutDirection ld, Density density) {
        switch (this.kind) {
            case 15:
                androidx.compose.ui.e clip = ClipDefaults.modifier;
                float dp = density.toPx(30.0F);
                return new RectOutline(new BoundsRect(0.0F, -dp, SizeMath.width(size), SizeMath.height(size) + dp));
            default:
                androidx.compose.ui.e clip2 = ClipDefaults.modifier;
                float dp2 = density.toPx(30.0F);
                return new RectOutline(new BoundsRect(-dp2, 0.0F, SizeMath.width(size) + dp2, SizeMath.height(size)));
        }
    }

    /**
     * Decodes base64 in both the standard alphabet and the URL-safe one, returning null instead of
     * failing on bad input. Trailing padding and whitespace are trimmed first and whitespace
     * inside the input is skipped. Every four accepted characters yield three bytes collected in
     * the int word.
     */
    public static ByteString decodeBase64(String str) {
        // A null str fails here with NullPointerException.
        str.getClass();
        byte[] table = EditProjectClickListener.base64Table;
        int length = str.length();
        // Walks back from the end so that padding is never counted as data. An input made only of
        // padding and whitespace ends with length 0 and decodes to an empty ByteString.
        while (length > 0) {
            char last = str.charAt(length - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            length--;
        }
        // The buffer is sized from the trimmed length at six bits per character, so 8 characters
        // give 6 bytes. Whitespace inside the input is counted too, so the array may be trimmed at
        // the end.
        byte[] out = new byte[(int) (length * 6L / 8L)];
        int pos = 0;
        int charCount = 0;
        int outPos = 0;
        int word = 0;
        while (true) {
            if (pos >= length) {
                // These are the characters left over after the last full group: 2 leftovers give
                // one more byte and 3 give two. A single leftover cannot form a byte, so the whole
                // input is rejected with null. For example, 6 accepted characters give 3 + 1 = 4
                // bytes.
                int tail = charCount % 4;
                if (tail != 1) {
                    if (tail != 2) {
                        if (tail == 3) {
                            // Shifting by 6 pads the 18 collected bits to 24, so both bytes are
                            // taken at the same positions as in a full group.
                            int shifted = word << 6;
                            int next = outPos + 1;
                            out[outPos] = (byte) (shifted >> 16);
                            outPos = next + 1;
                            out[next] = (byte) (shifted >> 8);
                        }
                    } else {
                        // Two leftover characters give 12 bits, shifted up to 24 so that the top
                        // byte is the one decoded byte.
                        out[outPos] = (byte) ((word << 12) >> 16);
                        outPos++;
                    }
                    // Trims the buffer when fewer bytes were written than estimated, as happens
                    // with inner whitespace.
                    if (outPos != out.length) {
                        out = Arrays.copyOf(out, outPos);
                    }
                } else {
                    out = null;
                }
                if (out != null) {
                    return new ByteString(out);
                }
                return null;
            }
            int value = str.charAt(pos);
            // Maps each character to its 6-bit value: 'A' to 'Z' become 0 to 25, 'a' to 'z' become
            // 26 to 51 by subtracting 'G', and '0' to '9' become 52 to 61 by adding 4. '+' or '-'
            // become 62, and '/' or '_' become 63.
            if (65 <= value && value < '[') {
                value = value - 'A';
            } else if (97 <= value && value < '{') {
                value = value - 'G';
            } else if (48 <= value && value < ':') {
                value += 4;
            } else if (value != '+' && value != '-') {
                if (value != '/' && value != '_') {
                    if (value != '\n' && value != '\r' && value != ' ' && value != '\t') {
                        // Any character outside both alphabets and the whitespace set makes the
                        // whole decode return null.
                        return null;
                    }
                    // whitespace inside the input is skipped
                    pos++;
                    continue;
                } else {
                    value = '?';
                }
            } else {
                value = '>';
            }
            // Appends 6 bits to the word. Only its low 24 bits matter once a group completes,
            // because the bytes are taken by shifting 16, 8 and 0.
            word = (word << 6) | value;
            int count = charCount + 1;
            if (count % 4 == 0) {
                int next = outPos + 1;
                out[outPos] = (byte) (word >> 16);
                int third = next + 1;
                out[next] = (byte) (word >> 8);
                outPos = third + 1;
                out[third] = (byte) word;
            }
            charCount = count;
            pos++;
        }
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, which asks for the signatures array to be filled.
     * An unknown package name raises NameNotFoundException.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    /**
     * Packs a fixed size, with minimum and maximum equal in both dimensions. Negative sizes are
     * rejected through Preconditions before packing.
     */
    public static long packFixed(int width, int height) {
        if (width < 0 || height < 0) {
            Preconditions.throwArgumentError(HashUtils.join("width(", width, ") and height(", height, ") must be >= 0"));
            return 0L;
        }
        return packConstraints(width, width, height, height);
    }

    /**
     * Evaluates this kind's function over the first count entries of args. The one-argument kinds
     * read args[0] whatever count is, so count should first pass matches.
     */
    @Override
    public double evaluate(double[] args, int count) {
        switch (this.kind) {
            case 2:
                return Math.asin(args[0]);
            case 3:
                double x = args[0];
                // Computes asinh as ln(x + sqrt(x² + 1)); x = 0 gives ln 1 = 0.
                return Math.log(Math.sqrt((x * x) + 1.0d) + x);
            case 5:
                return Math.atan(args[0]);
            case 6:
                // Computes atanh as half of ln(1+x) − ln(1−x); x = 0 gives 0. Inputs at or beyond
                // ±1 take the log of zero or of a negative number, giving infinite or NaN results.
                return (Math.log(args[0] + 1.0d) - Math.log(1.0d - args[0])) / 2.0d;
            // Returns the mean of the first count values; for example, 2, 4 and 6 with count 3
            // give 4. A count of 0 would divide by zero, and matches rejects that count for this
            // kind.
            case 9:
                double sum = 0.0d;
                for (int index = 0; index < count; index++) {
                    sum += args[index];
                }
                return sum / count;
            case 14:
                return Math.ceil(args[0]);
            case 23:
                return Math.cos(args[0]);
            case 24:
                // Computes cosh as the mean of e^x and e^−x; x = 0 gives 1.
                double pow = Math.pow(2.718281828459045d, args[0]);
                return (Math.pow(2.718281828459045d, -args[0]) + pow) / 2.0d;
            // Every kind without its own case returns Euler's number, including 28, which toString
            // labels e().
            default:
                return 2.718281828459045d;
        }
    }

    /**
     * Produces the key's value by invoking its factory on each call; nothing is cached here.
     */
    @Override
    public Object resolve(ModifierLocal itemKey) {
        return itemKey.factory.invoke();
    }

    /**
     * The labels cover the kinds handled by evaluate and matches, the two arrangement kinds and
     * kind 17. Other kinds fall back to Object's default form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "Arrangement#Center";
            case 1:
                return "Arrangement#SpaceBetween";
            case 2:
                return "asin(x)";
            case 3:
                return "asinh(x)";
            case 5:
                return "atan(x)";
            case 6:
                return "atanh(x)";
            case 9:
                return "avg(x1, x2, ..., xn)";
            case 14:
                return "ceil(x)";
            case 17:
                return "Empty";
            case 23:
                return "cos(x)";
            case 24:
                return "cosh(x)";
            case 28:
                return "e()";
            default:
                return super.toString();
        }
    }

    /**
     * Arity check for evaluate: one-argument functions need exactly 1 argument, avg needs any
     * positive count, and every other kind, such as e(), needs none.
     */
    @Override
    public boolean matches(int count) {
        switch (this.kind) {
            case 2:
                return count == 1;
            case 3:
                return count == 1;
            case 5:
                return count == 1;
            case 6:
                return count == 1;
            case 9:
                return count > 0;
            case 14:
                return count == 1;
            case 23:
                return count == 1;
            case 24:
                return count == 1;
            default:
                return count == 0;
        }
    }

    /**
     * Adds the insets to the given padding and applies the result relative to layout direction,
     * then returns the insets unchanged. The padding object is changed in place, so each call adds
     * the insets again to whatever it already holds.
     */
    @Override
    public WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets, IntQuad padding) {
        padding.bottom = insets.bottomInset() + padding.bottom;
        WeakHashMap viewMap = ViewTagStore.map;
        boolean isRtl = false;
        // 1 is View.LAYOUT_DIRECTION_RTL. In that case the right inset pads the start edge and the
        // left inset pads the end edge.
        if (view.getLayoutDirection() == 1) {
            isRtl = true;
        }
        int left = insets.leftInset();
        int right = insets.rightInset();
        padding.start += isRtl ? right : left;
        padding.end += isRtl ? left : right;
        // Top padding is applied as it was passed in; only bottom, start and end receive insets.
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }
}
