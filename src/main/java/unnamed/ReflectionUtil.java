/*
 * Holds the Kotlin reflection factory, chosen once when the class loads, plus a shared empty
 * QualifiedNamed array.
 */
package unnamed;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;

public abstract class ReflectionUtil {
    public static final ReflectionFactory factory;
    public static final QualifiedNamed[] emptyArray;

    static {
        ReflectionFactory obj;
        try {
            // Uses the full kotlin-reflect factory when that class loads and instantiates; any of
            // the listed failures leaves null, and the plain ReflectionFactory is used instead.
            obj = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
            obj = null;
        }
        factory = obj == null ? new ReflectionFactory() : obj;
        emptyArray = new QualifiedNamed[0];
    }

    public static ClassReference createKotlinClass(Class cls) {
        // Only checks that factory is non-null; the result is a plain ClassReference whichever
        // factory was loaded.
        factory.getClass();
        return new ClassReference(cls);
    }
}
