/*
 * Removes one indexed child of a word-processing run-properties bean, as a Consumer whose index
 * arrives boxed. The opcode fixed at construction picks one of nine remove methods. Opcodes 0 to 7
 * have their own cases, and every other value calls removePosition.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

public final class IntConsumerAdapter22 implements Consumer {
    public final int opcode;
    public final CTRPrImpl props;

    public IntConsumerAdapter22(CTRPrImpl props, int opcode) {
        this.opcode = opcode;
        this.props = props;
    }

    @Override
    public final void accept(Object object) {
        switch (opcode) {
            case 0:
                // The (int) cast on an Object unboxes through Integer, so a null or non-Integer
                // argument throws before the bean changes.
                props.removeI((int) object);
                break;
            case 1:
                props.removeVanish((int) object);
                break;
            case 2:
                props.removeLang((int) object);
                break;
            case 3:
                props.removeSpacing((int) object);
                break;
            case 4:
                props.removeSpecVanish((int) object);
                break;
            case 5:
                props.removeBdr((int) object);
                break;
            case 6:
                props.removeRFonts((int) object);
                break;
            case 7:
                props.removeDstrike((int) object);
                break;
            default:
                props.removePosition((int) object);
                break;
        }
    }
}
