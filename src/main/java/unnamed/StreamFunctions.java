/*
 * Binds an UncheckedFilterInputStream to Commons IO functional interfaces, so its operations can
 * be passed around as an IOIntSupplier, an IOTriFunction or an IOFunction. Each method forwards to
 * a static helper on the stream class, passing the stored stream first. Where an interface has
 * more than one helper, the opcode chooses between them.
 */
package unnamed;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOIntSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.UncheckedFilterInputStream;

public final class StreamFunctions implements IOIntSupplier, IOTriFunction, IOFunction {
    public final int opcode;

    public final UncheckedFilterInputStream stream;

    public StreamFunctions(UncheckedFilterInputStream stream, int opcode) {
        this.opcode = opcode;
        this.stream = stream;
    }

    @Override
    public final Object apply(Object value) {
        switch(this.opcode) {
            case 3: {
                // Opcode 3 casts the argument to Long and calls a; any other opcode casts it to
                // byte[] and calls j.
                return UncheckedFilterInputStream.a(this.stream, ((Long)value));
            }
            default: {
                return UncheckedFilterInputStream.j(this.stream, ((byte[])value));
            }
        }
    }

    @Override
    public final Object apply(Object buffer, Object offset, Object length) {
        // The three-argument form ignores the opcode; offset and length are unboxed, so a null for
        // either throws NullPointerException.
        return UncheckedFilterInputStream.o(this.stream, ((byte[])buffer), ((int)(((Integer)offset))), ((int)(((Integer)length))));
    }

    @Override
    public final int getAsInt() {
        switch(this.opcode) {
            case 0: {
                // Opcode 0 calls t, and every other opcode calls n.
                return UncheckedFilterInputStream.t(this.stream);
            }
            default: {
                return UncheckedFilterInputStream.n(this.stream);
            }
        }
    }
}
