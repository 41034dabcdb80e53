/*
 * Compose content that lays out a lazy list of tags inside the given padding. invoke takes the
 * padding, the Composer and the change flags, and decides whether the body can be skipped. If not,
 * it remembers a LazyItemsLambda keyed on the tag list and drag state.
 */
package unnamed;

import java.util.List;
import androidx.compose.runtime.Composer;

public final class LazyItemsContent implements TriFunction {
    public final List tags;
    public final boolean isDragging;
    public final ItemCallback onTagClick;
    public final ItemCallback onTagLongClick;

    public LazyItemsContent(List tags, boolean isDragging, ItemCallback onTagClick, ItemCallback onTagLongClick) {
        this.tags = tags;
        this.isDragging = isDragging;
        this.onTagClick = onTagClick;
        this.onTagLongClick = onTagLongClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ContentPadding contentPadding = (ContentPadding) obj;
        Composer composer = (Composer) obj2;
        int i = (Integer) obj3;
        // Mask 6 is empty when the caller has not classified the padding; 4 then marks it changed
        // and 2 unchanged. For example, i=16 with the same padding becomes 18 and passes the skip
        // test, while a new padding gives 20 and the body runs.
        if ((i & 6) == 0) {
            i |= composer.changedInstance(contentPadding) ? 4 : 2;
        }
        // The body is skipped only when the inputs are unchanged and the composer allows skipping.
        if ((i & 19) != 18 || !composer.getSkipping()) {
            androidx.compose.ui.e modifier = androidx.compose.foundation.layout.i.g(androidx.compose.foundation.layout.i.f(androidx.compose.foundation.layout.n.b,
                    contentPadding), 16.0F);
            SpacedArrangement arrangement = androidx.compose.foundation.layout.a.c(12.0F);
            composer.startReplaceGroup(-1224400529);
            // The non-short-circuit | makes both changed calls every time. The two callbacks are
            // not compared, so only a new list or drag flag rebuilds the remembered lambda.
            boolean invalid = composer.changed(this.tags) | composer.changed(this.isDragging);
            Object obj4 = composer.rememberedValue();
            if (invalid || obj4 == ComposerEmpty.EMPTY) {
                List list2 = this.tags;
                boolean isDragging2 = this.isDragging;
                ItemCallback tagClick = this.onTagClick;
                ItemCallback tagLongClick = this.onTagLongClick;
                obj4 = new LazyItemsLambda(list2, isDragging2, tagClick, tagLongClick);
                composer.updateRememberedValue(obj4);
            }
            UnaryFunction content = (UnaryFunction) obj4;
            composer.endReplaceGroup();
            androidx.compose.foundation.lazy.a.a(modifier, null, null, false, arrangement, null, null, false, content, composer, 24576, 238);
        } else {
            composer.skipToGroupEnd();
        }


        return UnitValue.INSTANCE;
    }
}
