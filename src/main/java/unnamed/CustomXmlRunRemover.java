/*
 * A Consumer that deletes one child, by index, from a custom XML run of a word-processing
 * document. The kind code fixed at construction picks the child type. Kinds 0 to 28 each map to
 * one remove call, covering comment ranges, permission marks, revision marks, bookmarks, runs,
 * fields and more. Any other kind removes an OMath child. The run and the kind are the only state,
 * so one instance always removes the same type of child.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlRunImpl;

public final class CustomXmlRunRemover implements Consumer {
    /**
     * The numbering follows no element order, so look up a kind in the switch rather than infer
     * it. Values outside 0 to 28, negatives included, take the OMath branch.
     */
    public final int kind;
    /**
     * The run whose child lists are edited in place.
     */
    public final CTCustomXmlRunImpl run;

    public CustomXmlRunRemover(final CTCustomXmlRunImpl run, final int kind) {
        this.kind = kind;
        this.run = run;
    }

    @Override
    public final void accept(final Object o) {
        // In every branch the argument is unboxed from an Integer and used as an index into the
        // chosen child list. A null argument fails on unboxing.
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 10 form the end/start pair for comment ranges.
                this.run.removeCommentRangeEnd((int) o);
                return;
            }
            case 1: {
                // Kinds 1 and 22 form the end/start pair for permission marks.
                this.run.removePermEnd((int) o);
                return;
            }
            case 2: {
                // Kinds 2 and 6 form the pair for custom XML move-to ranges, and 13 and 15 the
                // pair for move-from ranges.
                this.run.removeCustomXmlMoveToRangeEnd((int) o);
                return;
            }
            case 3: {
                this.run.removeR((int) o);
                return;
            }
            case 4: {
                this.run.removeSdt((int) o);
                return;
            }
            case 5: {
                this.run.removeDel((int) o);
                return;
            }
            case 6: {
                this.run.removeCustomXmlMoveToRangeStart((int) o);
                return;
            }
            case 7: {
                this.run.removeCustomXml((int) o);
                return;
            }
            case 8: {
                this.run.removeBookmarkEnd((int) o);
                return;
            }
            case 9: {
                this.run.removeFldSimple((int) o);
                return;
            }
            case 10: {
                this.run.removeCommentRangeStart((int) o);
                return;
            }
            case 11: {
                this.run.removeBdo((int) o);
                return;
            }
            case 12: {
                this.run.removeMoveFrom((int) o);
                return;
            }
            case 13: {
                this.run.removeCustomXmlMoveFromRangeStart((int) o);
                return;
            }
            case 14: {
                this.run.removeMoveFromRangeStart((int) o);
                return;
            }
            case 15: {
                this.run.removeCustomXmlMoveFromRangeEnd((int) o);
                return;
            }
            case 16: {
                // Kinds 16 and 19 form the pair for custom XML insert ranges, and 17 and 18 the
                // pair for delete ranges.
                this.run.removeCustomXmlInsRangeStart((int) o);
                return;
            }
            case 17: {
                this.run.removeCustomXmlDelRangeEnd((int) o);
                return;
            }
            case 18: {
                this.run.removeCustomXmlDelRangeStart((int) o);
                return;
            }
            case 19: {
                this.run.removeCustomXmlInsRangeEnd((int) o);
                return;
            }
            case 20: {
                this.run.removeProofErr((int) o);
                return;
            }
            case 21: {
                this.run.removeHyperlink((int) o);
                return;
            }
            case 22: {
                this.run.removePermStart((int) o);
                return;
            }
            case 23: {
                this.run.removeSmartTag((int) o);
                return;
            }
            case 24: {
                this.run.removeDir((int) o);
                return;
            }
            case 25: {
                this.run.removeMoveTo((int) o);
                return;
            }
            case 26: {
                this.run.removeMoveToRangeEnd((int) o);
                return;
            }
            case 27: {
                // Kind 27 removes a bookmark start and pairs with kind 8, which removes a bookmark
                // end.
                this.run.removeBookmarkStart((int) o);
                return;
            }
            case 28: {
                this.run.removeIns((int) o);
                return;
            }
            default: {
                // This is the catch-all branch, reached for any kind that is not listed above.
                this.run.removeOMath((int) o);
            }
        }
    }
}
