/*
 * Reports, on each call, how many children of one repeated kind a CTSimpleFieldImpl currently
 * holds; an int code chosen at construction fixes the kind. get() reads the element afresh each
 * time, so the count follows later additions and removals and not the state at construction. Codes
 * 0 to 28 each select one child list, and every other code, negative or larger, falls to the
 * custom XML move-to range end count. The int result is boxed to Integer to fit the raw Supplier.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

public final class ArraySizeSupplier implements Supplier
{
    /**
     * Element whose child lists are counted; it is not null-checked, so a null here makes every
     * get() throw NullPointerException.
     */
    public final CTSimpleFieldImpl target;
    /**
     * Selector code for the child list; it is not validated, because the default branch absorbs
     * out-of-range values.
     */
    public final int kind;

    public ArraySizeSupplier(final CTSimpleFieldImpl field, final int type)
    {
        kind = type;
        target = field;
    }

    @Override
    public final Object get()
    {
        CTSimpleFieldImpl field = target;

        // Codes follow neither alphabetical nor schema order (20 counts sdt children while 21
        // counts runs), so look each code up here and don't infer it from its neighbours.
        switch (kind)
        {
            case 0 -> {
                return field.sizeOfProofErrArray();
            }
            case 1 -> {
                return field.sizeOfFldSimpleArray();
            }
            case 2 -> {
                return field.sizeOfSubDocArray();
            }
            case 3 -> {
                return field.sizeOfBdoArray();
            }
            case 4 -> {
                return field.sizeOfDelArray();
            }
            case 5 -> {
                return field.sizeOfPermEndArray();
            }
            case 6 -> {
                return field.sizeOfCustomXmlArray();
            }
            case 7 -> {
                return field.sizeOfCustomXmlInsRangeStartArray();
            }
            case 8 -> {
                return field.sizeOfCustomXmlInsRangeEndArray();
            }
            case 9 -> {
                return field.sizeOfMoveToArray();
            }
            case 10 -> {
                return field.sizeOfMoveToRangeStartArray();
            }
            case 11 -> {
                return field.sizeOfPermStartArray();
            }
            case 12 -> {
                return field.sizeOfCommentRangeStartArray();
            }
            case 13 -> {
                return field.sizeOfDirArray();
            }
            case 14 -> {
                return field.sizeOfCommentRangeEndArray();
            }
            case 15 -> {
                return field.sizeOfMoveFromRangeEndArray();
            }
            case 16 -> {
                return field.sizeOfMoveToRangeEndArray();
            }
            case 17 -> {
                return field.sizeOfCustomXmlMoveToRangeStartArray();
            }
            case 18 -> {
                return field.sizeOfHyperlinkArray();
            }
            case 19 -> {
                return field.sizeOfCustomXmlDelRangeEndArray();
            }
            case 20 -> {
                return field.sizeOfSdtArray();
            }
            case 21 -> {
                return field.sizeOfRArray();
            }
            case 22 -> {
                return field.sizeOfCustomXmlMoveFromRangeEndArray();
            }
            case 23 -> {
                return field.sizeOfSmartTagArray();
            }
            case 24 -> {
                return field.sizeOfOMathArray();
            }
            case 25 -> {
                return field.sizeOfCustomXmlMoveFromRangeStartArray();
            }
            case 26 -> {
                return field.sizeOfMoveFromRangeStartArray();
            }
            case 27 -> {
                return field.sizeOfCustomXmlDelRangeStartArray();
            }
            case 28 -> {
                return field.sizeOfOMathParaArray();
            }
            // Code 29 and any value outside 0 to 28, such as -1 or 100, land here and count custom
            // XML move-to range ends, so a mistyped code yields a plausible number instead of an
            // error.
            default -> {
                return field.sizeOfCustomXmlMoveToRangeEndArray();
            }
        }
    }
}
