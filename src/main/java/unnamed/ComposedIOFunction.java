package unnamed;

import org.apache.commons.io.function.IOFunction;

/**
 * Mode 0 delegates to IOFunction.w and any other mode to x. Both receive first, second and the
 * input, in that order.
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
    public final Object apply(Object t) {
        IOFunction f,g;
        f = this.first;
        g = this.second;
        switch (this.mode) {
            case 0: return IOFunction.w(f, g, t);
            default: return IOFunction.x(f, g, t);
        }
    }
}
