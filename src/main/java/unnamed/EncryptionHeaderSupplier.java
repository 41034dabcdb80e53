/*
 * Supplier that reads one property of a POI EncryptionHeader each time get is called, with the
 * property picked by a kind fixed at construction. Integer properties are boxed; the rest come
 * back as the header returns them.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.poifs.crypt.EncryptionHeader;

public final class EncryptionHeaderSupplier implements Supplier {
    /**
     * Cases 0 to 8 each pick one property; 9 or any other value returns the CSP name.
     */
    public final int kind;
    public final EncryptionHeader header;

    public EncryptionHeaderSupplier(EncryptionHeader encryptionHeader, int kind) {
        this.kind = kind;
        this.header = encryptionHeader;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        EncryptionHeader encryptionHeader = this.header;
        switch (kind) {
            case 0:
                // The header is read on every call, so later changes to it show up in the next
                // get.
                return Integer.valueOf(encryptionHeader.getFlags());
            case 1:
                return Integer.valueOf(encryptionHeader.getSizeExtra());
            case 2:
                return encryptionHeader.getCipherAlgorithm();
            case 3:
                return encryptionHeader.getHashAlgorithm();
            case 4:
                return Integer.valueOf(encryptionHeader.getKeySize());
            case 5:
                return Integer.valueOf(encryptionHeader.getBlockSize());
            case 6:
                return encryptionHeader.getCipherProvider();
            case 7:
                return encryptionHeader.getChainingMode();
            case 8:
                return encryptionHeader.getKeySalt();
            default:
                return encryptionHeader.getCspName();
        }
    }
}
