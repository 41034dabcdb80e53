/*
 * Abstract random-access protobuf list base that leaves a single boolean setter for its subclasses
 * to implement.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.Internal.ProtobufList;

import java.util.RandomAccess;

public abstract class AbstractFlagList extends BaseList implements ProtobufList, RandomAccess, ListTrait {
    public abstract void setFlag(boolean flag);
}
