/*
 * Holds a single mutable ArrayList, created empty with each instance.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items = new ArrayList();
}
