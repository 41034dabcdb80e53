/*
 * Creates a crypto engine for an algorithm through the stored factory, choosing providers by kind.
 * Kind 0 tries a two-name provider list, then the default provider; kind 1 goes straight to the
 * default; other kinds try a three-name list and fail if none works. Every exception, checked or
 * not, reaches the caller unwrapped.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;

public final class ProviderFallbackLookup implements EnginePolicy {

    public final int kind;

    public final CipherFactory lookup;

    public ProviderFallbackLookup(CipherFactory cipherFactory, int kind) {
        this.kind = kind;
        this.lookup = cipherFactory;
    }

    @Override
    public final Object getInstance(String algorithm) {
        try {
            int kind = this.kind;
            CipherFactory factory = this.lookup;
            switch (kind) {
                case 0: {
                    // Names with no installed provider are skipped, so the try loop below may run
                    // zero times.
                    String[] names =
                            new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL"};
                    ArrayList providers = new ArrayList();

                    for (int i = 0; i < 2; ++i) {
                        Provider provider = Security.getProvider(names[i]);
                        if (provider != null) {
                            providers.add(provider);
                        }
                    }

                    Exception firstFailure = null;
                    for (Iterator iterator = providers.iterator(); iterator.hasNext(); ) {
                        Provider provider = (Provider) iterator.next();

                        try {
                            // The first provider whose factory call returns without throwing wins;
                            // later providers are not tried.
                            return factory.createCipher(algorithm, provider);
                        } catch (Exception exception) {
                            if (firstFailure == null) {
                                firstFailure = exception;
                            }
                        }
                    }

                    // none of the preferred providers worked, fall back to the default one
                    return factory.createCipher(algorithm, null);
                }
                case 1:
                    // A null provider leaves the choice to the factory.
                    return factory.createCipher(algorithm, null);
                default: {
                    String[] names =
                            new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
                    ArrayList providers = new ArrayList();

                    for (int i = 0; i < 3; ++i) {
                        Provider provider = Security.getProvider(names[i]);
                        if (provider != null) {
                            providers.add(provider);
                        }
                    }

                    // Only the first failure is kept, as the cause of the exception below; with
                    // none of the names installed the cause is null.
                    Exception firstFailure = null;
                    for (Iterator iterator = providers.iterator(); iterator.hasNext(); ) {
                        Provider provider = (Provider) iterator.next();

                        try {
                            return factory.createCipher(algorithm, provider);
                        } catch (Exception exception) {
                            if (firstFailure == null) {
                                firstFailure = exception;
                            }
                        }
                    }

                    // Caught by the outer handler and rethrown unchanged.
                    throw new GeneralSecurityException("No good Provider found.", firstFailure);
                }
            }
        } catch (Throwable throwable) {
            // Lets checked exceptions escape a method that declares none, without wrapping;
            // nothing is ever returned, the throw only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
