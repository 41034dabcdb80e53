/*
 * Serves one of three roles, chosen by the constructor: a wrapper that reads and writes an Android
 * Paint, a keyframe animation spec that interpolates AnimationVectors over a fixed duration, or an
 * HMAC tag computer. The same four fields are reused by all three roles with different meanings,
 * so each method casts them to the types its own role needs. Calling a method from a different
 * role than the one constructed fails on those casts with ClassCastException. In the animation
 * role, returned vectors are shared scratch objects that the next call overwrites.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;

import com.google.crypto.tink.config.internal.TinkFipsUtil$AlgorithmFipsCompatibility;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Pair;

public final class PaintStyleAdapter implements ShaderPaint, VectorizedSpec, TagComputer {
    /**
     * A Paint, a LinkedHashMap of waypoints keyed by millisecond, or a MacHolder, depending on
     * which constructor ran.
     */
    public final Object paint;
    /**
     * Current blend mode index in the Paint role, total duration in milliseconds in the animation
     * role, or MAC output size in bytes in the HMAC role.
     */
    public int length;
    /**
     * Paint role: the last Shader and DrawTarget set. Animation role: lazily created scratch
     * vectors, shader for values and colorFilter for velocities. HMAC role: the algorithm name and
     * the key.
     */
    public Object shader, colorFilter;

    public PaintStyleAdapter(final Paint paint) {
        this.paint = paint;
        // Starting blend mode index; setBlendMode returns early for an equal index, so asking for
        // 3 right after construction leaves the Paint untouched.
        length = 3;
    }

    public PaintStyleAdapter(final LinkedHashMap<Integer, Pair<AnimationVector,FloatTransform>> waypoints, final int timeMs) {
        this.paint = waypoints;
        // Duration in milliseconds; valueAt and velocityAt clamp playtime to the range 0 to this
        // value.
        this.length = timeMs;
    }

    /**
     * Checks the FIPS compatibility condition, then the key size, then the algorithm name, in that
     * order; whatever is thrown along the way is rethrown unchanged.
     */
    public PaintStyleAdapter(final String algorithm, final SecretKeySpec key) {
        try {
            // The holder is created before validation and is handed this adapter; get() is called
            // on it only after algorithm, key and length are set.
            this.paint = new MacHolder(this);
            // A false result from a() aborts construction; the throw null after the helper is
            // reached only if the helper returns, and would then raise a NullPointerException.
            if (!TinkFipsUtil$AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.a()) {
                SecurityExceptions.throwGeneral("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                throw null;
            }
            this.shader = algorithm;
            this.colorFilter = key;
            // A 10-byte key fails here, before the algorithm name is looked at.
            if (key.getEncoded().length < 16) {
                throw new InvalidAlgorithmParameterException("key size too small, need at least 16 bytes");
            }
            // Maps the name to its MAC output size in bytes, which computeTag uses as the largest
            // allowed tag size; matching is exact and case-sensitive, so "HmacSHA256" reaches the
            // default branch and fails.
            switch (algorithm) {
                case "HMACSHA1":
                    this.length = 20;
                    break;
                case "HMACSHA224":
                    this.length = 28;
                    break;
                case "HMACSHA256":
                    this.length = 32;
                    break;
                case "HMACSHA384":
                    this.length = 48;
                    break;
                case "HMACSHA512":
                    this.length = 64;
                    break;
                default:
                    throw new NoSuchAlgorithmException("unknown Hmac algorithm: " + algorithm);
            }
            ((MacHolder)this.paint).get();
        } catch (Throwable t) {
            // rethrow passes the original throwable through, checked exceptions included, without
            // wrapping it.
            throw rethrow(t);
        }
    }

    /**
     * Scales alpha from 0 to 255 down to 0 to 1, e.g. 128 gives about 0.502.
     */
    public float getAlphaFraction() { return ((Paint)paint).getAlpha() / 255f; }
    
    /**
     * The int is sign-extended before the shift, but shifting by 32 leaves exactly its 32 ARGB
     * bits in the high word and zeros below, e.g. 0xFF000000 becomes 0xFF00000000000000.
     */
    public long getColorLong() { return ((long)((Paint)paint).getColor()) << 32; }
    
    @Override
    public int getBlendModeUnused() { return 0; }
    
    @Override
    public int getBlendMode() { return length; }
    
    /**
     * Encodes butt as 0, round as 1 and square as 2, with null also 0; setStrokeCap2 decodes the
     * same numbering.
     */
    public int getStrokeCapIndex() {
        final Paint.Cap cap = ((Paint)paint).getStrokeCap();
        if (cap == null) return 0;
        switch (cap) {
            case ROUND: return 1;
            case SQUARE: return 2;
            default: return 0;
        }
    }
    
    /**
     * Encodes miter as 0, round as 1 and bevel as 2, with null also 0, matching setStrokeJoin2.
     */
    public int getStrokeJoinIndex() {
        final Paint.Join join = ((Paint)paint).getStrokeJoin();
        if (join == null) return 0;
        switch (join) {
            case ROUND: return 1;
            case BEVEL: return 2;
            default: return 0;
        }
    }
    
    @Override
    public void setAlpha2(final float alpha) {
        // rint rounds half to even, e.g. 0.5 times 255 is 127.5, which becomes 128.
        int rint = (int)(float)Math.rint(alpha * 255f);
        ((Paint)paint).setAlpha(rint);
    }
    
    public void setBlendMode(final int blendModeIndex) {
        // An unchanged index returns without touching the Paint; any other index is cached before
        // it is applied.
        if (this.length == blendModeIndex) return;
        this.length = blendModeIndex;
        final Paint paint = ((Paint)this.paint);
        // Android Q and later receive the index through BlendModeApi; older versions get a
        // PorterDuff xfermode converted from the same index.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendModeApi.INSTANCE.setBlendMode(paint, blendModeIndex);
        } else {
            paint.setXfermode(new PorterDuffXfermode(ComposeInterop.toPorterDuffMode(blendModeIndex)));
        }
    }
    
    public void enableFilterBitmap() {
        ((Paint)paint).setFilterBitmap(true);
    }
    
    @Override
    public void setColor2(final long colorValue) {
        ((Paint)paint).setColor(ColorFactory.toArgb(colorValue));
    }
    
    /**
     * 2 selects square, 1 round, and every other index butt.
     */
    public void setStrokeCap2(final int brushIndex) {
        ((Paint)paint).setStrokeCap(brushIndex == 2 ? Paint.Cap.SQUARE : brushIndex == 1 ? Paint.Cap.ROUND : brushIndex == 0 ? Paint.Cap.BUTT : Paint.Cap.BUTT);
    }
    
    /**
     * 1 selects round, 2 bevel, and every other index miter.
     */
    public void setStrokeJoin2(final int brushIndex) {
        ((Paint)paint).setStrokeJoin(brushIndex == 0 ? Paint.Join.MITER : brushIndex == 2 ? Paint.Join.BEVEL : brushIndex == 1 ? Paint.Join.ROUND : Paint.Join.MITER);
    }
    
    public void setStrokeMiter2(final float avgSize) {
        ((Paint)paint).setStrokeMiter(avgSize);
    }
    
    public void setStrokeWidth2(final float avgSize) {
        ((Paint)paint).setStrokeWidth(avgSize);
    }
    
    /**
     * 1 selects stroke, every other index fill.
     */
    public void setStyle2(final int brushIndex) {
        ((Paint)paint).setStyle(brushIndex == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }
    
    @Override
    public void setShader2(final Shader brushIndex) {
        this.shader = brushIndex;
        ((Paint)paint).setShader(brushIndex);
    }
    
    /**
     * A null wrapper clears the Paint's color filter; otherwise the wrapper's filter field is
     * applied.
     */
    public void setColorFilter2(final DrawTarget colorFilter) {
        this.colorFilter = colorFilter;
        ((Paint)paint).setColorFilter(colorFilter != null ? colorFilter.filter : null);
    }

    /**
     * Backward difference over one millisecond: samples valueAt at t minus 1 ms and at t, then
     * multiplies each component's change by 1000 to get a per-second rate. For example, samples
     * 2.0 and 2.5 give 500. A clamped time of 0 returns startVelocity unchanged.
     */
    @Override
    public AnimationVector velocityAt(long playtimeNanos, AnimationVector start, AnimationVector end, AnimationVector startVelocity) {
        long fromMillis = BitUtils.clamp(playtimeNanos / 1000000L, 0L, length);
        if (fromMillis <= 0) return startVelocity;
        final long ms = 1000000L;
        final long previousTime = (fromMillis - 1) * ms;
        final long timeMillis = fromMillis * ms;
        // The earlier sample is copied because valueAt can return the shared scratch vector, which
        // the second valueAt call would overwrite.
        final AnimationVector previousPoint = (AnimationVector) valueAt(previousTime, start, end, startVelocity).copy();
        final AnimationVector point = valueAt(timeMillis, start, end, startVelocity);
        if (this.shader == null) {
            this.shader = start.copy();
            this.colorFilter = start.copy();
        }
        // Velocities go into colorFilter, a different scratch vector from the one valueAt writes,
        // so the two results do not clobber each other.
        final AnimationVector result = (AnimationVector) this.colorFilter;
        final int dimensions = previousPoint.getSize();
        for (int i = 0; i < dimensions; ++i) {
            result.set((point.get(i) - previousPoint.get(i)) * 1000.0F, i);
        }
        return result;
    }

    /**
     * An exact keyframe at the clamped millisecond is returned first. Otherwise end is returned at
     * or past the duration, and start at or before zero. In every remaining case the value is
     * interpolated between the nearest bracketing keyframes.
     */
    @Override
    public AnimationVector valueAt(long playtimeNanos, AnimationVector start, AnimationVector end, AnimationVector startVelocity) {
        long fromMillis = (playtimeNanos / 1000000L);
        int timeMs = (int)BitUtils.clamp(fromMillis, 0L, this.length);
        FloatTransform fromEasingFunc;
        AnimationVector fromValue, toValue;
        int fromTime, toTime;
        final LinkedHashMap<Integer, Pair<AnimationVector, FloatTransform>> waypoints = (LinkedHashMap<Integer, Pair<AnimationVector, FloatTransform>>) this.paint;
        if (waypoints.containsKey(timeMs)) {
            // Because this check comes first, a keyframe stored at 0 or at length wins over start
            // or end.
            return (AnimationVector) ((Pair) kotlin.collections.c.j0(waypoints, timeMs)).c();
        } else if (timeMs >= this.length) {
            return end;
        } else if (timeMs <= 0) {
            return start;
        } else {

            // Defaults bracket the time with start at 0, using linear easing, and end at length;
            // keyframes strictly inside can narrow either side.
            fromEasingFunc = EasingFunctions.linear;
            fromTime = 0;
            toTime = this.length;
            toValue = end;
            fromValue = start;
            for (Map.Entry<Integer, Pair<AnimationVector, FloatTransform>> waypoint : waypoints.entrySet()) {
                int time = waypoint.getKey();
                Pair<AnimationVector, FloatTransform> waypointValue = waypoint.getValue();
                // Keys are unique times, so the nearest earlier and later keyframes are found the
                // same way whatever the insertion order.
                if (timeMs > time && time >= fromTime) {
                    fromTime = time;
                    fromValue = (AnimationVector) waypointValue.c();
                    fromEasingFunc = (FloatTransform) waypointValue.d();
                } else if (timeMs < time && time <= toTime) {
                    toTime = time;
                    toValue = (AnimationVector) waypointValue.c();
                }
            }

            // With keyframes at 100 and 300 ms and timeMs 150, the raw fraction is 50/200 = 0.25
            // before the earlier keyframe's easing is applied; the gap is never zero because
            // timeMs lies strictly between.
            float fraction = fromEasingFunc.transform((timeMs - fromTime) / (float)(toTime - fromTime));
            if (this.shader == null) {
                this.shader = start.copy();
                this.colorFilter = start.copy();
            }
            AnimationVector result = (AnimationVector) this.shader;
            final int dimensions = fromValue.getSize();
            for (int i = 0; i < dimensions; i++) {
                float fromComponent = fromValue.get(i);
                float toComponent = toValue.get(i);
                // linear interpolation between the surrounding keyframes
                result.set(toComponent * fraction + (1.0F - fraction) * fromComponent, i);
            }
            return result;
        }
    }

    @Override
    public Paint getPaint() {
        return ((Paint)this.paint);
    }

    @Override
    public Shader getShader() {
        return ((Shader)this.shader);
    }

    @Override
    public byte[] computeTag(final int size, final byte[] data) throws InvalidAlgorithmParameterException {
        // Sizes above the algorithm's output length are rejected. Otherwise the data is fed in,
        // the Mac is finalized, and the result is truncated to size bytes, e.g. 16 of HMACSHA256's
        // 32. A negative size makes copyOf throw NegativeArraySizeException.
        final MacHolder threadLocalMac = ((MacHolder)this.paint);
        if (size > this.length) {
            throw new InvalidAlgorithmParameterException("tag size too big");
        }
        ((Mac) threadLocalMac.get()).update(data);
        return Arrays.copyOf(((Mac) threadLocalMac.get()).doFinal(), size);
    }

    /**
     * T is inferred as an unchecked type at the call site, so checked throwables escape
     * undeclared; the RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }
}
