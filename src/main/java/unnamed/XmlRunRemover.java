/*
 * Consumer that removes the child at a given index from a CTCustomXmlRunImpl, with the opcode
 * choosing the child list: sub-documents, move-from range ends, math paragraphs or move-to range
 * starts.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlRunImpl;

public final class XmlRunRemover implements Consumer {
    /**
     * 0 to 2 pick subDoc, moveFromRangeEnd and oMathPara; any other value removes from the
     * moveToRangeStart list.
     */
    public final int opcode;

    public final CTCustomXmlRunImpl target;

    public XmlRunRemover(CTCustomXmlRunImpl target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void accept(Object index) {
        switch(this.opcode) {
            case 0: {
                // The Integer is unboxed, so a null index throws NullPointerException.
                this.target.removeSubDoc(((int)(((Integer)index))));
                return;
            }
            case 1: {
                this.target.removeMoveFromRangeEnd(((int)(((Integer)index))));
                return;
            }
            case 2: {
                this.target.removeOMathPara(((int)(((Integer)index))));
                return;
            }
            default: {
                this.target.removeMoveToRangeStart(((int)(((Integer)index))));
            }
        }
    }
}
