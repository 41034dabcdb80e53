/*
 * Supplies new drawables from a ConstantState in one of two modes, fixed by the constructor used.
 * In kind 0, every newDrawable call asks the delegate ConstantState for a fresh drawable and
 * returns it inside a new WrappedDrawable, and configuration and theme queries go straight to the
 * delegate. In kind 1, every newDrawable variant ends at the same SharedStateDrawable instance, no
 * configuration bits are reported, and the inherited theme answer applies.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.WrappedDrawable;

public final class ConstantStateWrapper extends Drawable.ConstantState {

    // 0: wraps another ConstantState, 1: always hands out the same drawable
    public final int kind;

    public final Object delegate;

    public ConstantStateWrapper(Drawable.ConstantState delegate) {
        this.kind = 0;
        this.delegate = delegate;
    }

    public ConstantStateWrapper(SharedStateDrawable drawable) {
        this.kind = 1;
        this.delegate = drawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources res) {
        // The delegate builds the inner drawable with the given resources. Pointing the inner
        // drawable's callback at the wrapper's callback sends its invalidation and scheduling
        // requests there. Each call yields a new wrapper and a new inner drawable.
        switch (this.kind) {
            case 0:
                WrappedDrawable wrapped = new WrappedDrawable(null);
                Drawable inner = ((Drawable.ConstantState) this.delegate).newDrawable(res);
                wrapped.inner = inner;
                inner.setCallback(wrapped.callback);
                return wrapped;
            default:
                // The inherited method calls newDrawable(), so kind 1 still returns the one held
                // drawable here. The theme variant below reaches the same instance the same way.
                return super.newDrawable(res);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.delegate).getChangingConfigurations();
            default:
                // Reports no configuration bits, so no configuration change is listed as affecting
                // the held drawable.
                return 0;
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        switch (this.kind) {
            case 0:
                WrappedDrawable wrapped = new WrappedDrawable(null);
                Drawable inner = ((Drawable.ConstantState) this.delegate).newDrawable();
                wrapped.inner = inner;
                inner.setCallback(wrapped.callback);
                return wrapped;
            default:
                return (SharedStateDrawable) this.delegate;
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        switch (this.kind) {
            case 0:
                WrappedDrawable wrapped = new WrappedDrawable(null);
                Drawable inner = ((Drawable.ConstantState) this.delegate).newDrawable(res, theme);
                wrapped.inner = inner;
                inner.setCallback(wrapped.callback);
                return wrapped;
            default:
                return super.newDrawable(res, theme);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public boolean canApplyTheme() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.delegate).canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }
}
