/*
 * Pairs a bounds supplier with the continuation that is waiting on it and renders both as text.
 * toString evaluates the bounds thunk on every call, so the text shows the current bounds, not
 * those at creation.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineName;

public final class RequestDescriptor {
    public final ValueThunk bounds;
    public final CancellableContinuationImpl continuation;

    public RequestDescriptor(ValueThunk bounds, CancellableContinuationImpl continuation) {
        this.bounds = bounds;
        this.continuation = continuation;
    }

    @Override
    public String toString() {
        CancellableContinuation continuation = this.continuation;
        CoroutineContext context = continuation.getContext();
        CoroutineName currentCoroutineContext = (CoroutineName) context.get(CoroutineName.Key);
        String name = null;
        // The coroutine name is optional; without one the output looks like
        // Request@1a2b(currentBounds()=..., continuation=...).
        if (currentCoroutineContext != null) name = currentCoroutineContext.getName();
        StringBuilder sb = new StringBuilder();
        sb.append("Request@");
        int hash = hashCode();
        ColorFactory.checkRadix(16);
        // Lowercase hexadecimal; a negative hash keeps its minus sign, e.g. -1 prints as -1.
        String hex = Integer.toString(hash, 16);
        hex.getClass();
        sb.append(hex);
        // With a name, e.g. load, the output reads Request@1a2b[load](currentBounds()=...
        sb.append(name != null? HashUtils.concat("[", name, "]("): "(");

        sb.append("currentBounds()=");
        sb.append(bounds.invoke());
        sb.append(", continuation=");
        sb.append(continuation);
        sb.append(')');
        return sb.toString();
    }
}
