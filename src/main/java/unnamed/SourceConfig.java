package unnamed;

/** Missing type, written from its users: ProjectDelegate and SourceWrapper hold it. */
public interface SourceConfig {
}
