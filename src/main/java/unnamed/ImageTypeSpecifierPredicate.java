package unnamed;

import java.util.function.Predicate;

import javax.imageio.ImageTypeSpecifier;

import org.apache.poi.sl.draw.BitmapImageRenderer;

public final class ImageTypeSpecifierPredicate implements Predicate {

    @Override
    public boolean test(Object t) {
        return BitmapImageRenderer.a((ImageTypeSpecifier) t);
    }
}
