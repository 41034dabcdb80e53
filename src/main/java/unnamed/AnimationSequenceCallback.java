/*
 * Animation listener that works in one of two modes, fixed by which constructor is used. Mode 0
 * drives a single view: it makes the view visible on start and, unless cancelled, sets the stored
 * visibility on the next event. Mode 1 tracks a sequence: it reports the start once and counts
 * onNext calls. When the count reaches the sequence's item count, it reports the end and resets so
 * the sequence can run again.
 */
package unnamed;

public final class AnimationSequenceCallback extends AnimationListenerAdapter {
   public final int mode;
   // target visibility in mode 0, count of finished animations in mode 1
   public int visibilityOrCount;
   // cancelled in mode 0, started in mode 1
   public boolean flag;
   public final Object target;

   public AnimationSequenceCallback(ViewTarget target, int visibility) {
      super(0);
      this.mode = 0;
      this.target = target;
      this.visibilityOrCount = visibility;
      this.flag = false;
   }

   public AnimationSequenceCallback(SequenceTarget target) {
      super(0);
      this.mode = 1;
      this.target = target;
      this.flag = false;
      this.visibilityOrCount = 0;
   }

   @Override
   public void onCancel() {
      switch(this.mode) {
      case 0:
         // Remembered so that the later onNext leaves the view's visibility alone.
         this.flag = true;
         return;
      default:
      }
   }

   @Override
   public final void onStart() {
      switch(this.mode) {
      case 0:
         ((ViewTarget)this.target).view.setVisibility(0);
         return;
      default:
         // The flag keeps the start from being reported more than once per run.
         if (!this.flag) {
            this.flag = true;
            SequenceListener listener = ((SequenceTarget)this.target).listener;
            if (listener != null) {
               listener.onStart();
            }
         }

      }
   }

   @Override
   public final void onNext() {
      switch(this.mode) {
      case 0:
         if (this.flag) {
            return;
         }

         ((ViewTarget)this.target).view.setVisibility(this.visibilityOrCount);
         return;
      default:
         // Example: with three items, the third onNext raises the count to 3 and ends the run.
         int finished = ++this.visibilityOrCount;
         SequenceTarget sequence = (SequenceTarget)this.target;
         if (finished == sequence.items.size()) {
            SequenceListener listener = sequence.listener;
            if (listener != null) {
               listener.onEnd();
            }

            // Count, started flag and the sequence's running state are reset, so the next run
            // counts from zero.
            this.visibilityOrCount = 0;
            this.flag = false;
            sequence.running = false;
         }

      }
   }
}
