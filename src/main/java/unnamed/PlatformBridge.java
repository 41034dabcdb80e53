/*
 * Each instance wraps a ProviderFallbackLookup around the given factory, with a mode chosen from
 * the runtime, and resolve passes an alias to that lookup's getInstance. The static block builds
 * seven instances from DeleteHandler values 2 to 8, and keeps only those made with 2 and 6.
 */
package unnamed;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class PlatformBridge {
    public static final PlatformBridge DEFAULT_INSTANCE;
    public static final PlatformBridge ALTERNATE_INSTANCE;

    static {
        DEFAULT_INSTANCE = new PlatformBridge(new DeleteHandler(2));
        ALTERNATE_INSTANCE = new PlatformBridge(new DeleteHandler(6));
        new PlatformBridge(new DeleteHandler(8));
        new PlatformBridge(new DeleteHandler(7));
        new PlatformBridge(new DeleteHandler(3));
        new PlatformBridge(new DeleteHandler(5));
        new PlatformBridge(new DeleteHandler(4));
    }

    public final EnginePolicy impl;

    public PlatformBridge(final CipherFactory cipherFactory) {
        // FIPS-only use is checked first and gives mode 2 even on Android. Otherwise an Android
        // runtime gives 0 and any other runtime gives 1.
        if (TinkFipsUtil.useOnlyFips()) {
            this.impl = new ProviderFallbackLookup(cipherFactory, 2);
        } else if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            this.impl = new ProviderFallbackLookup(cipherFactory, 0);
        } else {
            this.impl = new ProviderFallbackLookup(cipherFactory, 1);
        }
    }

    public final Object resolve(final String alias) {
        return this.impl.getInstance(alias);
    }
}
