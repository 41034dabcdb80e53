/*
 * Exposes CTCommentsImpl through a Function: kind 0 reads the comment at the given Integer index,
 * and every other kind inserts a new comment at that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl;

public final class CommentsArrayAccessor implements Function {
  public final int kind;
  public final CTCommentsImpl comments;

  public CommentsArrayAccessor(CTCommentsImpl cTCommentsImpl, int i2) {
    this.kind = i2;
    this.comments = cTCommentsImpl;
  }

  @Override
  public final Object apply(Object obj) {
    switch (this.kind) {
      case 0:
        return this.comments.getCommentArray(((Integer) obj).intValue());
      default:
        return this.comments.insertNewComment(((Integer) obj).intValue());
    }
  }
}
