/*
 * Binds a fixed string argument and an opcode into a Function. apply passes that string and the
 * cast input to one static helper chosen by the opcode. Opcodes 0 to 5 expect a DomImpl.Dom input,
 * 6 and 7 expect a String, and any other value expects a ThreadGroup. An input of the wrong type
 * throws ClassCastException before any helper runs.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.ThreadUtils;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class FunctionAdapter implements Function {
    public final String arg;

    public final int opcode;

    public FunctionAdapter(String arg, int opcode) {
        this.opcode = opcode;
        this.arg = arg;
    }

    @Override
    public final Object apply(Object object) {
        switch (opcode) {
            case 0:
                return DomImpl.B0(arg, (DomImpl.Dom) object);
            case 1:
                return DomImpl.R(arg, (DomImpl.Dom) object);
            case 2:
                return DomImpl.c1(arg, (DomImpl.Dom) object);
            case 3:
                return DomImpl.A(arg, (DomImpl.Dom) object);
            case 4:
                return DomImpl.G0(arg, (DomImpl.Dom) object);
            case 5:
                return DomImpl.f0(arg, (DomImpl.Dom) object);
            case 6:
                return LocaleUtils.d(arg, (java.lang.String) object);
            case 7:
                return LocaleUtils.a(arg, (java.lang.String) object);
            // Every opcode above 7 or below 0 lands here.
            default:
                return ThreadUtils.c(arg, (java.lang.ThreadGroup) object);
        }
    }
}
