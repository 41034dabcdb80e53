/*
 * A single coroutine context element that is its own key, because getKey returns INSTANCE. fold,
 * get and minusKey use the Kotlin element defaults, so get with this key returns the element and
 * minusKey with it yields the empty context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyCoroutineContext2 implements CoroutineContext.Element, CoroutineContext.Key {
    public static final EmptyCoroutineContext2 INSTANCE;

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return INSTANCE;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // This element is passed first and the given context second.
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    static {
        // Created once when the class initializes, so every key check compares against this one
        // object.
        INSTANCE = new EmptyCoroutineContext2();
    }

}
