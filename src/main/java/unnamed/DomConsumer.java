/*
 * Passes each node it receives, cast to DomImpl.Dom, to a static DomImpl method together with a
 * fixed SOAP part, namespace URI and local name. Kind 0 calls DomImpl.L and any other kind calls
 * DomImpl.n. A node that is not a DomImpl.Dom throws ClassCastException before either call.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.soap.SOAPPart;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomConsumer implements Consumer {
   // selects which DomImpl helper handles the node
   public final int kind;
   public final SOAPPart part;
   public final String namespaceUri;
   public final String localName;

   public DomConsumer(SOAPPart part, String namespaceUri, String localName, int kind) {
      this.kind = kind;
      this.part = part;
      this.namespaceUri = namespaceUri;
      this.localName = localName;
   }

   @Override
   public final void accept(Object node) {
      switch(this.kind) {
      case 0: {
         String name = this.localName;
         DomImpl.Dom dom = (DomImpl.Dom)node;
         DomImpl.L(this.part, this.namespaceUri, name, dom);
         return;
      }
      default: {
         String name = this.localName;
         DomImpl.Dom dom = (DomImpl.Dom)node;
         DomImpl.n(this.part, this.namespaceUri, name, dom);
      }
      }
   }
}
