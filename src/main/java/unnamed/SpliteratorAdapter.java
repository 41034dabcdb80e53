/*
 * Adapts an IOSpliterator to IOFunction and IOSupplier, so commons-io code that takes those types
 * can advance or split it.
 */
package unnamed;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSpliterator;
import org.apache.commons.io.function.IOSupplier;

public final class SpliteratorAdapter implements IOFunction, IOSupplier {
  public final IOSpliterator spliterator;

  public SpliteratorAdapter(IOSpliterator iOSpliterator) {
    this.spliterator = iOSpliterator;
  }

  @Override // org.apache.commons.io.function.IOFunction
  public Object apply(Object obj) {
    return this.spliterator.tryAdvance((IOConsumer) obj);
  }

  @Override // org.apache.commons.io.function.IOSupplier
  public Object get() {
    // Returns the split-off part, which can be null when the spliterator does not split.
    return this.spliterator.trySplit();
  }
}
