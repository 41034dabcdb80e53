/*
 * Maps a kind code to one indexed operation on a footnote or endnote element: it either reads the
 * child at the position or inserts a new child there and returns it. Kinds mostly come in
 * read/insert pairs for the same child type. The Sdt pair is split between 12 and 21, which flips
 * the parity for kinds 13 to 20, where reads sit on odd codes and inserts on even ones. Each call
 * works on the same stored note, so inserts change the positions that later reads see.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFtnEdnImpl;

public final class FtnEdnArrayAccessor implements Function {
    public final int kind;
    public final CTFtnEdnImpl note;

    public FtnEdnArrayAccessor(CTFtnEdnImpl note, int kind) {
        this.kind = kind;
        this.note = note;
    }

    @Override public Object apply(Object position) {
        int flip = kind;
        CTFtnEdnImpl note = this.note;
        // Unboxing a null position throws NullPointerException before any switch case runs.
        int index = (Integer) position;
        switch (flip) {
            case 0: return note.getMoveToArray       (index);
            case 1: return note.insertNewMoveTo      (index);
            case 2: return note.getPermEndArray      (index);
            case 3: return note.insertNewPermEnd     (index);
            case 4: return note.getDelArray          (index);
            case 5: return note.insertNewDel         (index);
            case 6: return note.getMoveToRangeEndArray   (index);
            case 7: return note.insertNewMoveToRangeEnd  (index);
            case 8: return note.getPermStartArray        (index);
            case 9: return note.insertNewPermStart       (index);
            case 10: return note.getInsArray              (index);
            case 11: return note.insertNewIns            (index);
            // Sdt read; its insert counterpart is kind 21, not 13.
            case 12: return note.getSdtArray             (index);
            case 13: return note.getCommentRangeStartArray  (index);
            case 14: return note.insertNewCommentRangeStart (index);
            case 15: return note.getCustomXmlDelRangeStartArray  (index);
            case 16: return note.insertNewCustomXmlDelRangeStart (index);
            case 17: return note.getCommentRangeEndArray         (index);
            case 18: return note.insertNewCommentRangeEnd        (index);
            case 19: return note.getMoveFromRangeEndArray        (index);
            case 20: return note.insertNewMoveFromRangeEnd       (index);
            // Sdt insert, placed outside the pairing, so kinds 22 onward return to reads on even
            // codes.
            case 21: return note.insertNewSdt                    (index);
            case 22: return note.getCustomXmlMoveFromRangeEndArray   (index);
            case 23: return note.insertNewCustomXmlMoveFromRangeEnd  (index);
            case 24: return note.getBookmarkStartArray           (index);
            case 25: return note.insertNewBookmarkStart          (index);
            case 26: return note.getPArray                       (index);
            case 27: return note.insertNewP                      (index);
            case 28: return note.getCustomXmlMoveToRangeEndArray (index);
            // Any kind above 28 or below 0 inserts a custom-XML move-to range end.
            default: return note.insertNewCustomXmlMoveToRangeEnd(index);
        }
    }
}
