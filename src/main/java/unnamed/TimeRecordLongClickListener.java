/*
 * Long-press handler for one time record that hands the record to the adapter's selection listener
 * when one is set.
 */
package unnamed;

import android.view.View;

import com.belletec.zhujienote.data.TimeRecord;

public final class TimeRecordLongClickListener implements View.OnLongClickListener {
   public final RecordAdapter host;
   public final TimeRecord record;

   public TimeRecordLongClickListener(RecordAdapter host, TimeRecord record) {
      this.host = host;
      this.record = record;
   }

   @Override
   public final boolean onLongClick(View view) {
      UnaryFunction listener = this.host.selectionListener;
      if (listener != null) {
         listener.invoke(this.record);
      }

      // Returns true even without a listener, so the long press always counts as consumed.
      return true;
   }
}
