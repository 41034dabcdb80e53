package unnamed;

public interface MarkerInterfaceTwo extends ComposeBase {
}
