package unnamed;

import java.security.GeneralSecurityException;

/**
 * createPrimitive may signal failure with a GeneralSecurityException.
 */
public interface KeyPrimitiveFactory<B, P> {
    Class getKeyClass();

    Class getPrimitiveClass();

    Object createPrimitive(KeysetHolder bVar) throws GeneralSecurityException;
}
