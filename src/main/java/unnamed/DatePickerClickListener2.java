/*
 * Routes a click on one of the picker's two buttons. Kind 0 calls onPositiveButtonClick on every
 * listener in the picker's t set, and any other kind passes the clicked view to each
 * OnClickListener in its v collection. Both paths then call j(false, false) on the picker.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.l;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class DatePickerClickListener2 implements View.OnClickListener {
   public final int kind;
   public final l picker;

   public DatePickerClickListener2(l picker, int kind) {
      this.kind = kind;
      this.picker = picker;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      l picker = this.picker;
      switch(kind) {
      case 0:
         for (PositiveButtonListener listener : (LinkedHashSet<PositiveButtonListener>) picker.t) {
            picker.n().getClass();
            listener.onPositiveButtonClick();
         }

         picker.j(false, false);
         return;
      default:
         Iterator iterator = picker.v.iterator();
         while (iterator.hasNext()) {
            ((View.OnClickListener) iterator.next()).onClick(view);
         }

         picker.j(false, false);
      }
   }
}
