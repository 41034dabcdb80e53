package unnamed;

public final class ColorSpaceTransform implements ColorTransform {
    public final androidx.compose.ui.graphics.colorspace.a colorSpace;
    public final int kind;

    public ColorSpaceTransform(androidx.compose.ui.graphics.colorspace.a colorSpace, int i) {
        this.kind = i;
        this.colorSpace = colorSpace;
    }

    /**
     * Kind 0 converts first and then clamps the result to e..f. Every other kind clamps the input
     * to e..f first and then converts.
     */
    @Override
    public final double convert(double d) {
        androidx.compose.ui.graphics.colorspace.a space = this.colorSpace;
        switch (this.kind) {
            case 0:
                return BitUtils.clamp(space.k.convert(d), space.e, space.f);
            default:
                return space.n.convert(BitUtils.clamp(d, space.e, space.f));
        }
    }
}
