package unnamed;

/** Missing type, written from its users: ConstantsHolder reads SpecOption.DEFAULT. */
public enum SpecOption {
    DEFAULT
}
