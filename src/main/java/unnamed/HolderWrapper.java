/*
 * Owner whose helper is a HelperRegistry, created with this instance when the owner is built and
 * returned on every call.
 */
package unnamed;

public final class HolderWrapper extends HelperOwner {
    public final HelperRegistry holder = new HelperRegistry(this);

    @Override
    public final PermissionRequestHelper getHelper() {
        return this.holder;
    }
}
