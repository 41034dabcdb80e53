/*
 * Builds one shared DelegateHolder at class load and gives it a state only when InputMethodHelper
 * reports it is enabled.
 */
package unnamed;

public final class ConfigHolder implements ConfigProvider {
    public static final DelegateHolder config;

    static {
        DelegateHolder holder = new DelegateHolder(24, false);
        holder.delegate = InputMethodHelper.isEnabled() ? holder.createState() : null;
        config = holder;
    }
}
