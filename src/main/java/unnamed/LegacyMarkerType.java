package unnamed;

@Deprecated
public interface LegacyMarkerType extends ComposeBase {
}
