package unnamed;

import java.util.Iterator;

public final class ValueCollection extends CollectionWrapper implements ReadOnlyCollection {
   public final HashTrieMap source;

   public ValueCollection(HashTrieMap source) {
      this.source = source;
   }

   @Override
   public final int getSize() {
      // Reads the source map's size on each call, so it follows later changes to that map.
      return this.source.size;
   }

   @Override
   public final boolean contains(Object value) {
      return this.source.containsValue(value);
   }

   @Override
   public final Iterator iterator() {
      TrieNode root = this.source.root;
      // A fresh array of eight step iterators is built for every call, so two iterators over the
      // same map do not share traversal state.
      TrieNodeIterator[] nodeIterators = new TrieNodeIterator[8];
      for (int i = 0; i < 8; i++) {
         nodeIterators[i] = new TrieNodeStepIterator(2);
      }
      return new MapValuesIterator(root, nodeIterators);
   }
}
