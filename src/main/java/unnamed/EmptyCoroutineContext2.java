package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A singleton that is both a context element and its own key, so getKey always returns INSTANCE.
 */
public final class EmptyCoroutineContext2 implements kotlin.coroutines.f.a, kotlin.coroutines.f.b {
    public static final EmptyCoroutineContext2 INSTANCE;

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return kotlin.coroutines.e.a(this, initial, operation);
    }

    @Override
    public final kotlin.coroutines.f.a get(kotlin.coroutines.f.b key) {
        return kotlin.coroutines.e.b(this, key);
    }

    @Override
    public final kotlin.coroutines.f.b getKey() {
        return INSTANCE;
    }

    @Override
    public final kotlin.coroutines.f minusKey(kotlin.coroutines.f.b key) {
        return kotlin.coroutines.e.c(this, key);
    }

    @Override
    public final kotlin.coroutines.f plus(kotlin.coroutines.f context) {
        // The given context is passed first and this element second.
        return kotlin.coroutines.e.d(context, this);
    }

    static {
        INSTANCE = new EmptyCoroutineContext2();
    }

}
