/*
 * Builds one helper bound to itself and returns that same instance from every getHelper call.
 */
package unnamed;

public final class CachedStateHolder extends HelperOwner {

    public final DefaultPermissionRequestHelper helper = new DefaultPermissionRequestHelper(this);

    @Override
    public final PermissionRequestHelper getHelper() {
        return this.helper;
    }

}
