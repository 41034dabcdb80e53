package unnamed;

/**
 * Missing type, written from its users: ValueTypes reads ValueType.PRIMARY and ValueType.SECONDARY.
 */
public enum ValueType {
    PRIMARY,
    SECONDARY
}
