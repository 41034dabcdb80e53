/*
 * Adapts seven remove operations of a spreadsheet VML client-data object to a Consumer. The
 * constructor fixes which element family is targeted. Each accept call removes the element at the
 * given Integer index from that family.
 */
package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Consumer;

public final class ClientDataRemover implements Consumer {
    public final int kind;
    public final CTClientDataImpl target;

    public ClientDataRemover(CTClientDataImpl cTClientDataImpl, int i) {
        this.kind = i;
        this.target = cTClientDataImpl;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be an Integer. Any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        int index = ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                target.removeLocked(index);
                break;
            case 1:
                target.removeVScroll(index);
                break;
            case 2:
                target.removeRecalcAlways(index);
                break;
            case 3:
                target.removeScriptLocation(index);
                break;
            case 4:
                target.removeDefault(index);
                break;
            case 5:
                target.removeCancel(index);
                break;
            // Any kind outside 0 to 5, including negative values, removes a DDE element.
            default:
                target.removeDDE(index);
                break;
        }
    }
}
