/*
 * Fills a 101-entry lookup table for a cubic Bézier easing curve once at class load, then answers
 * value-and-slope queries by linear interpolation. For each step i/100 the loader bisects the
 * curve parameter until the x coordinate hits that step, and stores the y coordinate at that
 * parameter.
 */
package unnamed;

import androidx.compose.animation.AndroidFlingSpline;

/**
 * Precomputed data/table for cubic bezier easing.
 */
public abstract class BezierEasingTable {
    /**
     * Eased value at input i/100 for i from 0 to 100; entry 100 is pinned to 1.
     */
    public static final float[] table = new float[101];

    static {
        float[] inverseTable = new float[101];
        // Not reset per step: targets rise with i and x grows with t, so the previous solution
        // stays a valid lower bound and shortens the search.
        float lowerT = 0.0f;
        float inverseLowerT = 0.0f;
        for (int i = 0; i < 100; i++) {
            float target = i / 100.0f;
            float upperT = 1.0f;
            float t;
            float oneMinusT;
            float weight;
            float cube;
            // Bisection on the curve parameter until the curve's x matches the target
            while (true) {
                t = ((upperT - lowerT) / 2.0f) + lowerT;
                oneMinusT = 1.0f - t;
                weight = t * 3.0f * oneMinusT;
                cube = t * t * t;
                float x = (((t * 0.35000002f) + (oneMinusT * 0.175f)) * weight) + cube;
                if (Math.abs(x - target) < 1.0E-5d) {
                    break;
                }
                if (x > target) {
                    upperT = t;
                } else {
                    lowerT = t;
                }
            }
            // y uses control values 0.5 and 1.0, where x above uses 0.175 and 0.35.
            table[i] = (((oneMinusT * 0.5f) + t) * weight) + cube;
            float inverseUpperT = 1.0f;
            float s;
            float oneMinusS;
            float sWeight;
            float sCube;
            while (true) {
                s = ((inverseUpperT - inverseLowerT) / 2.0f) + inverseLowerT;
                oneMinusS = 1.0f - s;
                sWeight = s * 3.0f * oneMinusS;
                sCube = s * s * s;
                float y = (((oneMinusS * 0.5f) + s) * sWeight) + sCube;
                if (Math.abs(y - target) < 1.0E-5d) {
                    break;
                }
                if (y > target) {
                    inverseUpperT = s;
                } else {
                    inverseLowerT = s;
                }
            }
            inverseTable[i] = (((s * 0.35000002f) + (oneMinusS * 0.175f)) * sWeight) + sCube;
        }
        inverseTable[100] = 1.0f;
        table[100] = 1.0f;
    }

    public static AndroidFlingSpline.FlingResult evaluate(float fraction) {
        // Example: fraction 0.253 gives index 25 and interpolates from table[25] toward table[26];
        // fractions of 1 or more return value 1 with slope 0.
        int index = (int) (100.0f * fraction);
        float slope;
        float value;
        if (index < 100) {
            float start = index / 100.0f;
            int next = index + 1;
            float[] values = table;
            float startValue = values[index];
            // The step width is 0.01, so the slope is the table difference times 100.
            slope = (values[next] - startValue) / ((next / 100.0f) - start);
            value = ((fraction - start) * slope) + startValue;
        } else {
            value = 1.0f;
            slope = 0.0f;
        }
        return new AndroidFlingSpline.FlingResult(value, slope);
    }
}
