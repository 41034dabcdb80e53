/*
 * Supplies the current child count of a RealGroupImpl, read at each get call: kind 0 counts
 * sequence children, kind 1 counts all children, and any other kind counts choice children.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl;

public final class GroupChildCountSupplier implements Supplier {
  public final int kind;
  public final RealGroupImpl group;

  public GroupChildCountSupplier(RealGroupImpl realGroupImpl, int i2) {
    this.kind = i2;
    this.group = realGroupImpl;
  }

  @Override
  public final Object get() {
    Integer valueOf;
    switch (this.kind) {
      case 0:
        valueOf = Integer.valueOf(this.group.sizeOfSequenceArray());
        break;
      case 1:
        valueOf = Integer.valueOf(this.group.sizeOfAllArray());
        break;
      default:
        valueOf = Integer.valueOf(this.group.sizeOfChoiceArray());
        break;
    }
    return valueOf;
  }
}
