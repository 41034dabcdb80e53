package unnamed;

/**
 * Single shared instance of this BaseSingleton subclass, reached through INSTANCE.
 */
public final class ListSchemaHolder extends BaseSingleton {
  public static final ListSchemaHolder INSTANCE = new ListSchemaHolder();
}
