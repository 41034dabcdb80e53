package unnamed;

/**
 * Static aliases for two ValueType constants, PRIMARY and SECONDARY, that refer to the same
 * objects.
 */
public abstract class ValueTypes {
  public static final ValueType PRIMARY = ValueType.PRIMARY;
  public static final ValueType SECONDARY = ValueType.SECONDARY;
}
