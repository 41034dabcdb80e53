package unnamed;

@Deprecated
public interface LegacyCallbackType extends CallbackBase {
}
