/*
 * Names the key and primitive classes and builds a primitive from a PrimitiveSet.
 */
package unnamed;

import com.google.crypto.tink.internal.PrimitiveSet;

import java.security.GeneralSecurityException;

public interface KeyPrimitiveFactory<B, P> {
    Class getKeyClass();

    Class getPrimitiveClass();

    Object createPrimitive(PrimitiveSet bVar) throws GeneralSecurityException;
}
