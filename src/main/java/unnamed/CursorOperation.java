/*
 * Captures a Cursor and a QName so that a fixed edit can run later: kind 0 renames at the cursor,
 * 1 inserts an element, 2 begins an element, and any other kind inserts an attribute.
 */
package unnamed;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorOperation implements Runnable {
   public final int kind;
   public final Cursor cursor;
   public final QName name;

   public CursorOperation(Cursor cursor, QName name, int kind) {
      this.kind = kind;
      this.cursor = cursor;
      this.name = name;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      QName name = this.name;
      Cursor cursor = this.cursor;
      // Nothing is checked or recorded, so running the same instance twice repeats the edit.
      switch (kind) {
         case 0:
            cursor.setName(name);
            return;
         case 1:
            cursor.insertElement(name);
            return;
         case 2:
            cursor.beginElement(name);
            return;
         default:
            cursor.insertAttribute(name);
      }
   }
}
