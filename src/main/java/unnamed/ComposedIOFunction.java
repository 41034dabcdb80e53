package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOFunction;

/**
 * Mode 0 delegates to IOFunction.andThen and any other mode to compose. Both receive first,
 * second and the input, in that order.
 */
public final class ComposedIOFunction implements IOFunction {
    public final int mode;
    public final IOFunction first;
    public final IOFunction second;
    
    public ComposedIOFunction(IOFunction f, IOFunction g, int mode) {
        this.mode = mode;
        this.first = f;
        this.second = g;
    }
    
    @Override
    public final Object apply(Object t) throws IOException {
        IOFunction f,g;
        f = this.first;
        g = this.second;
        switch (this.mode) {
            case 0: return f.andThen(g).apply(t);
            default: return f.compose(g).apply(t);
        }
    }
}
