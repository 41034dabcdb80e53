package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapValuesIterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode;
import java.util.Iterator;
import kotlin.collections.AbstractCollection;

public final class ValueCollection extends AbstractCollection implements ReadOnlyCollection {
   public final PersistentHashMap source;

   public ValueCollection(PersistentHashMap source) {
      this.source = source;
   }

   @Override
   public final int getSize() {
      // Reads the source map's size on each call, so it follows later changes to that map.
      return this.source.getSize();
   }

   @Override
   public final boolean contains(Object value) {
      return this.source.containsValue(value);
   }

   @Override
   public final Iterator iterator() {
      TrieNode root = this.source.getNode$runtime_release();
      // A fresh array of eight step iterators is built for every call (inside
      // PersistentHashMapValuesIterator), so two iterators over the same map do not share traversal
      // state.
      return new PersistentHashMapValuesIterator(root);
   }
}
