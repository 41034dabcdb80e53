/*
 * Adapts a set of static int-taking methods on three XML bean implementation classes to
 * IntFunction. The method is chosen by a type code fixed in the constructor. Each apply passes its
 * int argument straight through and returns the result unchanged, as a raw Object.
 */
package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.IntFunction;

import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;

public final class XmlArrayFactory implements IntFunction {

    /**
     * Codes 0 to 18 call CTClientDataImpl, 19 and 20 call CTProtectedRangeImpl, and 21 to 28,
     * along with every other value, call CTVectorImpl.
     */
    public final int type;

    public XmlArrayFactory(int i) {
        this.type = i;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        // The switch runs on every call, but type is final, so one instance always calls the same
        // method.
        switch (this.type) {
            case 0:
                return CTClientDataImpl.U1(i);
            case 1:
                return CTClientDataImpl.C1(i);
            case 2:
                return CTClientDataImpl.c2(i);
            case 3:
                return CTClientDataImpl.w1(i);
            case 4:
                return CTClientDataImpl.V2(i);
            case 5:
                return CTClientDataImpl.X(i);
            case 6:
                return CTClientDataImpl.X1(i);
            case 7:
                return CTClientDataImpl.B2(i);
            case 8:
                return CTClientDataImpl.V(i);
            case 9:
                return CTClientDataImpl.d0(i);
            case 10:
                return CTClientDataImpl.y0(i);
            case 11:
                return CTClientDataImpl.d3(i);
            case 12:
                return CTClientDataImpl.K2(i);
            case 13:
                return CTClientDataImpl.k3(i);
            case 14:
                return CTClientDataImpl.k2(i);
            case 15:
                return CTClientDataImpl.O(i);
            case 16:
                return CTClientDataImpl.e2(i);
            case 17:
                return CTClientDataImpl.w2(i);
            case 18:
                return CTClientDataImpl.C(i);
            case 19:
                return CTProtectedRangeImpl.C(i);
            case 20:
                return CTProtectedRangeImpl.B(i);
            case 21:
                return CTVectorImpl.R(i);
            case 22:
                return CTVectorImpl.U(i);
            case 23:
                return CTVectorImpl.F(i);
            case 24:
                return CTVectorImpl.G(i);
            case 25:
                return CTVectorImpl.h0(i);
            case 26:
                return CTVectorImpl.K(i);
            case 27:
                return CTVectorImpl.T(i);
            case 28:
                return CTVectorImpl.e0(i);
            // Any code outside 0 to 28, including negative ones, lands here, so an unlisted code
            // still calls CTVectorImpl.J rather than throwing.
            default:
                return CTVectorImpl.J(i);
        }
    }
}
