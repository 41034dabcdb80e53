/*
 * Sets one String property of a POI SignatureConfig, as a Consumer. The opcode fixed at
 * construction picks which setter receives each accepted value. Opcodes 0 to 4 have their own
 * cases, and any other value sets the commitment type.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.poi.poifs.crypt.dsig.SignatureConfig;

public final class SignatureConfigSetter implements Consumer {
    public final int opcode;
    public final SignatureConfig config;

    public SignatureConfigSetter(SignatureConfig config, int opcode) {
        this.opcode = opcode;
        this.config = config;
    }

    @Override
    public final void accept(Object object) {
        // A non-String argument throws ClassCastException here, while a null passes straight
        // through to the setter.
        final String s = ((String) object);
        switch (opcode) {
            case 0:
                config.setExecutionTime(s);
                break;
            case 1:
                config.setXadesRole(s);
                break;
            case 2:
                config.setSignatureDescription(s);
                break;
            case 3:
                config.setXadesDigestAlgo(s);
                break;
            case 4:
                config.setCanonicalizationMethod(s);
                break;
            default:
                config.setCommitmentType(s);
                break;
        }
    }
}
