/*
 * Maps an integer index to a child element of a VML group, reading or inserting according to the
 * selector given at construction, so one class can stand in for many per-element accessors passed
 * as Functions. The index arrives boxed, so a non-Integer argument fails on the cast and null
 * fails on unboxing before any accessor runs.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Function;

public final class GroupArrayFunction implements Function {
    public final int selector;
    public final CTGroupImpl group;

    public GroupArrayFunction(CTGroupImpl impl, int selector) {
        this.selector = selector;
        this.group = impl;
    }

    @Override
    public final Object apply(Object value) {
        int selector = this.selector;
        CTGroupImpl group = this.group;
        int index = (Integer)value;
        // Most element kinds take an adjacent read and insert pair: 1 and 2 signatureline, 3 and 4
        // rect, 6 and 7 callout, 8 and 9 arc, 10 and 11 clippath, 12 and 13 textdata, 15 and 16
        // roundrect, up to 25 and 26 shadow. Selector 27 only reads bottom borders, and path reads
        // at 28 while every unlisted value, negatives included, inserts a path.
        switch (selector) {
            default: {
                return group.insertNewPath(index);
            }
            case 28: {
                return group.getPathArray(index);
            }
            case 27: {
                return group.getBorderbottomArray(index);
            }
            case 26: {
                return group.insertNewShadow(index);
            }
            case 25: {
                return group.getShadowArray(index);
            }
            case 24: {
                return group.insertNewCurve(index);
            }
            case 23: {
                return group.getCurveArray(index);
            }
            case 22: {
                return group.insertNewLine(index);
            }
            case 21: {
                return group.getLineArray(index);
            }
            case 20: {
                return group.insertNewTextbox(index);
            }
            case 19: {
                return group.getTextboxArray(index);
            }
            case 18: {
                return group.insertNewTextpath(index);
            }
            case 17: {
                return group.getTextpathArray(index);
            }
            case 16: {
                return group.insertNewRoundrect(index);
            }
            case 15: {
                return group.getRoundrectArray(index);
            }
            // The handles insert sits here at 14, apart from its read at 5.
            case 14: {
                return group.insertNewHandles(index);
            }
            case 13: {
                return group.insertNewTextdata(index);
            }
            case 12: {
                return group.getTextdataArray(index);
            }
            case 11: {
                return group.insertNewClippath(index);
            }
            case 10: {
                return group.getClippathArray(index);
            }
            case 9: {
                return group.insertNewArc(index);
            }
            case 8: {
                return group.getArcArray(index);
            }
            case 7: {
                return group.insertNewCallout(index);
            }
            case 6: {
                return group.getCalloutArray(index);
            }
            case 5: {
                return group.getHandlesArray(index);
            }
            case 4: {
                return group.insertNewRect(index);
            }
            case 3: {
                return group.getRectArray(index);
            }
            case 2: {
                return group.insertNewSignatureline(index);
            }
            case 1: {
                return group.getSignaturelineArray(index);
            }
            // Selector 0 falls out of the switch to the extrusion read below; no selector inserts
            // an extrusion.
            case 0: 
        }
        return group.getExtrusionArray(index);
    }
}
