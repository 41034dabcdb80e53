package unnamed;

/** Missing type, written from its users: Beginnable reads Bootstrap.INSTANCE. */
public final class Bootstrap {
    public static final Bootstrap INSTANCE = new Bootstrap();
}
