/*
 * Interface that exposes a SqliteDatabase through a read-only delegate property.
 */
package unnamed

public interface DelegateHolder {

    public val delegate: SqliteDatabase

}
