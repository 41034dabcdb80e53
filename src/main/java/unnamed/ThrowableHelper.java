/*
 * Finds Throwable's public addSuppressed(Throwable) method once, by reflection, when the class
 * initializes. It stores the method for callers. If no matching method exists, the stored value is
 * null.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableHelper {
    /**
     * Null when no matching method was found, so callers must check it before invoking.
     */
    public static final Method addSuppressedMethod;

    static {
        Method tmpAddSuppressed;
        Method[] methods = Throwable.class.getMethods();
        int length = methods.length;
        int i2 = 0;
        // Stops at the first match. When the array is exhausted, the loop leaves null.
        while (true) {
            if (i2 >= length) {
                tmpAddSuppressed = null;
                break;
            }
            tmpAddSuppressed = methods[i2];
            if (Intrinsics.areEqual(tmpAddSuppressed.getName(), "addSuppressed")) {
                Class[] parameterTypes = tmpAddSuppressed.getParameterTypes();
                // Only overloads with exactly one parameter, and that parameter exactly Throwable,
                // qualify.
                Object singleType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                if (Intrinsics.areEqual(singleType, Throwable.class)) {
                    break;
                }
            }
            i2++;
        }
        addSuppressedMethod = tmpAddSuppressed;

        // the result of this lookup is not kept
        for (Method method : methods) {
            if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
