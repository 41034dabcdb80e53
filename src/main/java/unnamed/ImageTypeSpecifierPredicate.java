/*
 * Accepts an ImageTypeSpecifier whose buffered image type is TYPE_BYTE_GRAY; any other argument
 * fails the cast.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.util.function.Predicate;

import javax.imageio.ImageTypeSpecifier;

public final class ImageTypeSpecifierPredicate implements Predicate {

    @Override
    public boolean test(Object t) {
        return ((ImageTypeSpecifier) t).getBufferedImageType() == BufferedImage.TYPE_BYTE_GRAY;
    }
}
