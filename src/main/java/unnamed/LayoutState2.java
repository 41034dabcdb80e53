/*
 * Holds one view's constraint layout state in four parameter groups plus a view id and a custom
 * attribute map, each group filled with fixed defaults when an instance is built. applyTo pushes
 * the layout group onto a ConstraintLayoutParams target and ends by validating it, while clone
 * builds a fresh instance with defaults and then copies values over from this one. The groups are
 * final and created in the constructor, so each instance owns its own four group objects and
 * callers change them in place.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class LayoutState2 {

    public final LayoutParams layout;
    public final MotionParams motion;
    public final PropertySetParams propertySet;
    public final StyleParams transform;
    public int viewId;
    /**
     * Starts empty; clone does not copy it, so a clone begins with its own empty map.
     */
    public HashMap customAttributes = new HashMap<>();

    /**
     * clone relies on this constructor: it starts from these defaults and overwrites only the
     * fields it copies, so any field clone skips keeps the value set here.
     */
    public LayoutState2() {
        StyleParams styleParams = new StyleParams();
        styleParams.alignment = 0;
        styleParams.spacing = 0;
        styleParams.textSize = 1.0f;
        // lineSpacing starts as NaN, which compares unequal even to itself, so code testing for it
        // must use Float.isNaN rather than ==.
        styleParams.lineSpacing = Float.NaN;

        this.transform = styleParams;

        // Of these motion defaults only a, c, d and e are later copied by clone; b, f, g, h and i
        // in a clone always hold the values set here.
        MotionParams motionParams = new MotionParams();
        motionParams.b = 0;
        motionParams.d = Float.NaN;
        motionParams.e = Float.NaN;
        motionParams.f = Float.NaN;
        motionParams.a = -1;
        motionParams.c = -1;
        motionParams.g = -1;
        motionParams.h = null;
        motionParams.i = -1;

        this.motion = motionParams;

        // Most integer fields start at -1, M through S at Integer.MIN_VALUE, w and x at 0.5, and
        // d0 and e0 at 1.0; i0, j0 and k0 are not assigned here.
        LayoutParams layout = new LayoutParams();
        layout.a = false;
        layout.d = -1;
        layout.e = -1;
        layout.f = -1.0f;
        layout.g = true;
        layout.h = -1;
        layout.i = -1;
        layout.j = -1;
        layout.k = -1;
        layout.l = -1;
        layout.m = -1;
        layout.n = -1;
        layout.o = -1;
        layout.p = -1;
        layout.q = -1;
        layout.r = -1;
        layout.s = -1;
        layout.t = -1;
        layout.u = -1;
        layout.v = -1;
        layout.w = 0.5f;
        layout.x = 0.5f;
        layout.y = null;
        layout.z = -1;
        layout.A = 0;
        layout.B = 0.0f;
        layout.C = -1;
        layout.D = -1;
        layout.E = -1;
        layout.F = 0;
        layout.G = 0;
        layout.H = 0;
        layout.I = 0;
        layout.J = 0;
        layout.K = 0;
        layout.L = 0;
        layout.M = Integer.MIN_VALUE;
        layout.N = Integer.MIN_VALUE;
        layout.O = Integer.MIN_VALUE;
        layout.P = Integer.MIN_VALUE;
        layout.Q = Integer.MIN_VALUE;
        layout.R = Integer.MIN_VALUE;
        layout.S = Integer.MIN_VALUE;
        layout.T = -1.0f;
        layout.U = -1.0f;
        layout.V = 0;
        layout.W = 0;
        layout.X = 0;
        layout.Y = 0;
        layout.Z = 0;
        layout.a0 = 0;
        layout.b0 = 0;
        layout.c0 = 0;
        layout.d0 = 1.0f;
        layout.e0 = 1.0f;
        layout.f0 = -1;
        layout.g0 = 0;
        layout.h0 = -1;
        layout.l0 = false;
        layout.m0 = false;
        layout.n0 = true;
        layout.o0 = 0;

        this.layout = layout;

        // d and e start at 1.0, f and g at NaN, h at -1, and the rest at zero or false.
        PropertySetParams propertySetParams = new PropertySetParams();
        propertySetParams.a = 0.0f;
        propertySetParams.b = 0.0f;
        propertySetParams.c = 0.0f;
        propertySetParams.d = 1.0f;
        propertySetParams.e = 1.0f;
        propertySetParams.f = Float.NaN;
        propertySetParams.g = Float.NaN;
        propertySetParams.h = -1;
        propertySetParams.i = 0.0f;
        propertySetParams.j = 0.0f;
        propertySetParams.k = 0.0f;
        propertySetParams.l = false;
        propertySetParams.m = 0.0f;
        this.propertySet = propertySetParams;
    }

    /**
     * Values often land under a different field name on the target (target A gets R, B gets Q, x
     * gets N), so the pairing below must be read line by line rather than assumed from matching
     * letters.
     */
    public final void applyTo(ConstraintLayoutParams layout) {
        LayoutParams paramsVar = this.layout;
        layout.e = paramsVar.h;
        layout.f = paramsVar.i;
        layout.g = paramsVar.j;
        layout.h = paramsVar.k;
        layout.i = paramsVar.l;
        layout.j = paramsVar.m;
        layout.k = paramsVar.n;
        layout.l = paramsVar.o;
        layout.m = paramsVar.p;
        layout.n = paramsVar.q;
        layout.o = paramsVar.r;
        layout.s = paramsVar.s;
        layout.t = paramsVar.t;
        layout.u = paramsVar.u;
        layout.v = paramsVar.v;
        layout.leftMargin = paramsVar.F;
        layout.rightMargin = paramsVar.G;
        layout.topMargin = paramsVar.H;
        layout.bottomMargin = paramsVar.I;
        layout.A = paramsVar.R;
        layout.B = paramsVar.Q;
        layout.x = paramsVar.N;
        layout.z = paramsVar.P;
        layout.E = paramsVar.w;
        layout.F = paramsVar.x;
        layout.p = paramsVar.z;
        layout.q = paramsVar.A;
        layout.r = paramsVar.B;
        layout.G = paramsVar.y;
        layout.T = paramsVar.C;
        layout.U = paramsVar.D;
        layout.I = paramsVar.T;
        layout.H = paramsVar.U;
        layout.K = paramsVar.W;
        layout.J = paramsVar.V;
        layout.W = paramsVar.l0;
        layout.X = paramsVar.m0;
        layout.L = paramsVar.X;
        layout.M = paramsVar.Y;
        layout.P = paramsVar.Z;
        layout.Q = paramsVar.a0;
        layout.N = paramsVar.b0;
        layout.O = paramsVar.c0;
        layout.R = paramsVar.d0;
        layout.S = paramsVar.e0;
        layout.V = paramsVar.E;
        layout.c = paramsVar.f;
        layout.a = paramsVar.d;
        layout.b = paramsVar.e;
        layout.width = paramsVar.b;
        layout.height = paramsVar.c;
        String str = paramsVar.k0;
        // A null k0 leaves whatever Y the target already had instead of clearing it.
        if (str != null) {
            layout.Y = str;
        }
        layout.Z = paramsVar.o0;
        // Start and end margins go through setters after the plain left and right margins are set;
        // both read the same group, since paramsVar and this.layout are the same object.
        layout.setMarginStart(paramsVar.K);
        layout.setMarginEnd(this.layout.J);
        // Runs last, so it sees every field and margin written above.
        layout.validate();
    }

    /**
     * The result is a new object with its own four groups, not the groups of this instance.
     */
    @Override
    public final Object clone() {
        LayoutState2 clonedState = new LayoutState2();
        LayoutParams currentLayout = clonedState.layout;
        LayoutParams wantedLayout = this.layout;
        
        currentLayout.getClass();
        currentLayout.a = wantedLayout.a;
        currentLayout.b = wantedLayout.b;
        currentLayout.c = wantedLayout.c;
        currentLayout.d = wantedLayout.d;
        currentLayout.e = wantedLayout.e;
        currentLayout.f = wantedLayout.f;
        currentLayout.g = wantedLayout.g;
        currentLayout.h = wantedLayout.h;
        currentLayout.i = wantedLayout.i;
        currentLayout.j = wantedLayout.j;
        currentLayout.k = wantedLayout.k;
        currentLayout.l = wantedLayout.l;
        currentLayout.m = wantedLayout.m;
        currentLayout.n = wantedLayout.n;
        currentLayout.o = wantedLayout.o;
        currentLayout.p = wantedLayout.p;
        currentLayout.q = wantedLayout.q;
        currentLayout.r = wantedLayout.r;
        currentLayout.s = wantedLayout.s;
        currentLayout.t = wantedLayout.t;
        currentLayout.u = wantedLayout.u;
        currentLayout.v = wantedLayout.v;
        currentLayout.w = wantedLayout.w;
        currentLayout.x = wantedLayout.x;
        // y, k0 and j0 are assigned directly, so the clone and this instance share those objects
        // rather than holding copies.
        currentLayout.y = wantedLayout.y;
        currentLayout.z = wantedLayout.z;
        currentLayout.A = wantedLayout.A;
        currentLayout.B = wantedLayout.B;
        currentLayout.C = wantedLayout.C;
        currentLayout.D = wantedLayout.D;
        currentLayout.E = wantedLayout.E;
        currentLayout.F = wantedLayout.F;
        currentLayout.G = wantedLayout.G;
        currentLayout.H = wantedLayout.H;
        currentLayout.I = wantedLayout.I;
        currentLayout.J = wantedLayout.J;
        currentLayout.K = wantedLayout.K;
        currentLayout.L = wantedLayout.L;
        currentLayout.M = wantedLayout.M;
        currentLayout.N = wantedLayout.N;
        currentLayout.O = wantedLayout.O;
        currentLayout.P = wantedLayout.P;
        currentLayout.Q = wantedLayout.Q;
        currentLayout.R = wantedLayout.R;
        currentLayout.S = wantedLayout.S;
        currentLayout.T = wantedLayout.T;
        currentLayout.U = wantedLayout.U;
        currentLayout.V = wantedLayout.V;
        currentLayout.W = wantedLayout.W;
        currentLayout.X = wantedLayout.X;
        currentLayout.Y = wantedLayout.Y;
        currentLayout.Z = wantedLayout.Z;
        currentLayout.a0 = wantedLayout.a0;
        currentLayout.b0 = wantedLayout.b0;
        currentLayout.c0 = wantedLayout.c0;
        currentLayout.d0 = wantedLayout.d0;
        currentLayout.e0 = wantedLayout.e0;
        currentLayout.f0 = wantedLayout.f0;
        currentLayout.g0 = wantedLayout.g0;
        currentLayout.h0 = wantedLayout.h0;
        currentLayout.k0 = wantedLayout.k0;
        // The clone gets its own i0 only when i0 is non-null and j0 is null; otherwise its i0 is
        // null. Example: i0 = {3, 4} with j0 null gives a new array {3, 4} that later edits on
        // either side do not affect; with j0 set, the clone's i0 is null while j0 itself is
        // shared.
        int[] values = wantedLayout.i0;
        if (values == null || wantedLayout.j0 != null) {
            currentLayout.i0 = null;
        } else {
            currentLayout.i0 = Arrays.copyOf(values, values.length);
        }
        currentLayout.j0 = wantedLayout.j0;
        currentLayout.l0 = wantedLayout.l0;
        currentLayout.m0 = wantedLayout.m0;
        currentLayout.n0 = wantedLayout.n0;
        currentLayout.o0 = wantedLayout.o0;
        MotionParams currentMotion = clonedState.motion;
        MotionParams wantedMotion = this.motion;
        currentMotion.getClass();
        // Only these four motion fields are copied; the rest keep the constructor's values.
        currentMotion.a = wantedMotion.a;
        currentMotion.c = wantedMotion.c;
        currentMotion.e = wantedMotion.e;
        currentMotion.d = wantedMotion.d;
        StyleParams currentTransform = clonedState.transform;
        StyleParams wantedTransform = this.transform;
        currentTransform.alignment = wantedTransform.alignment;
        currentTransform.textSize = wantedTransform.textSize;
        currentTransform.lineSpacing = wantedTransform.lineSpacing;
        currentTransform.spacing = wantedTransform.spacing;
        PropertySetParams currentPropertySet = clonedState.propertySet;
        PropertySetParams wantedPropertySet = this.propertySet;
        currentPropertySet.getClass();
        currentPropertySet.a = wantedPropertySet.a;
        currentPropertySet.b = wantedPropertySet.b;
        currentPropertySet.c = wantedPropertySet.c;
        currentPropertySet.d = wantedPropertySet.d;
        currentPropertySet.e = wantedPropertySet.e;
        currentPropertySet.f = wantedPropertySet.f;
        currentPropertySet.g = wantedPropertySet.g;
        currentPropertySet.h = wantedPropertySet.h;
        currentPropertySet.i = wantedPropertySet.i;
        currentPropertySet.j = wantedPropertySet.j;
        currentPropertySet.k = wantedPropertySet.k;
        currentPropertySet.l = wantedPropertySet.l;
        currentPropertySet.m = wantedPropertySet.m;
        // customAttributes is not copied, so the clone keeps the empty map it was built with.
        clonedState.viewId = this.viewId;
        return clonedState;
    }
}
