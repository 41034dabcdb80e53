package unnamed;

import java.util.AbstractList;

/** Missing type, written from its users: protobuf's AbstractProtobufList (package-private in Tink's shaded protobuf), the base of AbstractFlagList; they call none of its members. */
public abstract class BaseList extends AbstractList {
}
