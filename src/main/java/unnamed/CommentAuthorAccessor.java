/*
 * Wraps a presentation comment-author list as an index Function: opcode 0 reads the author at that
 * index, and any other opcode inserts a new author there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentAuthorListImpl;

public final class CommentAuthorAccessor implements Function {
    public final int opcode;

    public final CTCommentAuthorListImpl authors;

    public CommentAuthorAccessor(CTCommentAuthorListImpl authors, int opcode) {
        this.opcode = opcode;
        this.authors = authors;
    }

    @Override
    public final Object apply(Object index) {
        switch(this.opcode) {
            case 0: {
                // The Integer argument is unboxed, so a null index throws NullPointerException
                // before the list is touched.
                return this.authors.getCmAuthorArray(((int)(((Integer)index))));
            }
            default: {
                return this.authors.insertNewCmAuthor(((int)(((Integer)index))));
            }
        }
    }
}
