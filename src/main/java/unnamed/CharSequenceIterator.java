package unnamed;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
   public int index;
   public final CharSequence text;
   public final int endIndex;

   public CharSequenceIterator(CharSequence text, int endIndex) {
      this.text = text;
      this.endIndex = endIndex;
      this.index = 0;
   }

   @Override
   public final Object clone() {
      try {
         // Object.clone makes a shallow copy, so the clone shares the text but moves its own
         // index.
         return super.clone();
      } catch (CloneNotSupportedException e) {
         throw new InternalError();
      }
   }

   @Override
   public final char current() {
      // At endIndex the cursor is past the last character, so DONE is returned without reading the
      // text.
      return this.index == this.endIndex ? '\uffff' : this.text.charAt(this.index);
   }

   @Override
   public final char first() {
      this.index = 0;
      return this.current();
   }

   @Override
   public final int getBeginIndex() {
      return 0;
   }

   @Override
   public final int getEndIndex() {
      return this.endIndex;
   }

   @Override
   public final int getIndex() {
      return this.index;
   }

   @Override
   public final char last() {
      // For an empty range the index stays at 0, which equals endIndex, and DONE is returned.
      if (this.endIndex == 0) {
         this.index = this.endIndex;
         return '\uffff';
      } else {
         this.index = this.endIndex - 1;
         return this.text.charAt(this.endIndex - 1);
      }
   }

   @Override
   public final char next() {
      ++this.index;
      // Clamping to endIndex means repeated calls keep returning DONE, and current() agrees with
      // them.
      if (this.index >= this.endIndex) {
         this.index = this.endIndex;
         return '\uffff';
      } else {
         return this.text.charAt(this.index);
      }
   }

   @Override
   public final char previous() {
      // At the start the index stays at 0 instead of going negative.
      if (this.index <= 0) {
         return '\uffff';
      } else {
         --this.index;
         return this.text.charAt(this.index);
      }
   }

   @Override
   public final char setIndex(int index) {
      // endIndex itself is a valid position. With endIndex 5, setIndex(5) gives DONE, while
      // setIndex(6) or -1 goes to ErrorUtils.fail.
      if (index <= this.endIndex && index >= 0) {
         this.index = index;
         return this.current();
      } else {
         ErrorUtils.fail("invalid position");
         return '\0';
      }
   }
}
