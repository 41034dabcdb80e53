/*
 * Merges and mutates repeated-field lists stored inside message objects at a position j, reading
 * and writing them through UnsafeAccess. A list that cannot be modified is replaced by a mutable
 * copy, never changed in place.
 */
package unnamed;

import java.util.List;

public final class ListFieldSchema extends ListSchema {
  @Override
  public final void clearList(long j, Object msg) {
    ((ProtoList) UnsafeAccess.MEMORY.getObject(j, msg)).makeImmutable();
  }

  @Override
  public final void mergeList(long j, Object target, Object source) {
    MemoryAccess memory = UnsafeAccess.MEMORY;
    ProtoList targetList = (ProtoList) memory.getObject(j, target);
    ProtoList sourceList = (ProtoList) memory.getObject(j, source);
    int targetSize = targetList.size();
    int sourceSize = sourceList.size();

    // Appends only when both lists have elements. For example, an unmodifiable target of 2 and a
    // source of 3 become a copy with capacity 5 that holds all 5 elements.
    if (targetSize > 0 && sourceSize > 0) {
      ProtoList mergedList = targetList;
      if (!mergedList.isModifiable()) {
        mergedList = mergedList.mutableCopyWithCapacity(sourceSize + targetSize);
      }
      mergedList.addAll(sourceList);
      targetList = mergedList;
    }

    // When the target is empty, the target field is set to the source list object itself, so both
    // messages then share that list. When the source is empty, the target is kept as it is.
    ProtoList resultList = targetSize > 0 ? targetList : sourceList;
    UnsafeAccess.putObject(j, target, resultList);
  }

  @Override
  public final List mutableList(long j, Object msg) {
    ProtoList unsafe = (ProtoList) UnsafeAccess.MEMORY.getObject(j, msg);
    if (unsafe.isModifiable()) return unsafe;

    int size = unsafe.size();
    // An empty list gets capacity 10; otherwise capacity doubles, so a list of 4 becomes a mutable
    // copy with room for 8.
    int newCapacity = size == 0 ? 10 : size * 2;
    ProtoList real = unsafe.mutableCopyWithCapacity(newCapacity);
    UnsafeAccess.putObject(j, msg, real);
    return real;
  }
}
