/*
 * Adapts a CTClientDataImpl to a BiConsumer of (index, value), so one class can write any of
 * several indexed array properties of the client data. The opcode chosen at construction picks the
 * property and whether the value replaces the element at that index (set and xset methods) or is
 * inserted at that position (insert methods). The index must be an Integer and the value must
 * match the cast for the chosen opcode, otherwise a ClassCastException is thrown.
 */
package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;

public final class ClientDataSetter implements BiConsumer {
    /**
     * Fixed selector of property and operation; 0 to 28 map to the listed cases and every other
     * value falls through to setMoveWithCellsArray.
     */
    public final int opcode;

    public final CTClientDataImpl target;

    public ClientDataSetter(CTClientDataImpl target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void accept(Object index, Object value) {
        int op = this.opcode;
        CTClientDataImpl data = this.target;
        // The index is unboxed before dispatch, so a null index throws NullPointerException
        // whatever the opcode.
        int position = ((Integer)index).intValue();
        switch(op) {
            case 0: {
                // Most properties use two adjacent opcodes, a set followed by an insert, for
                // example 3 calls setWidthMinArray and 4 calls insertWidthMin with the same
                // BigInteger; opcodes 2, 7, 22 and the default case each stand alone.
                data.setPrintObjectArray(position, ((STTrueFalseBlank.Enum)value));
                return;
            }
            case 1: {
                data.insertPrintObject(position, ((STTrueFalseBlank.Enum)value));
                return;
            }
            case 2: {
                // AutoFill is reached only through insertion here, so the value goes in at the
                // given position and later elements shift along.
                data.insertAutoFill(position, ((STTrueFalseBlank.Enum)value));
                return;
            }
            case 3: {
                data.setWidthMinArray(position, ((BigInteger)value));
                return;
            }
            case 4: {
                data.insertWidthMin(position, ((BigInteger)value));
                return;
            }
            case 5: {
                data.setLockedArray(position, ((STTrueFalseBlank.Enum)value));
                return;
            }
            case 6: {
                data.insertLocked(position, ((STTrueFalseBlank.Enum)value));
                return;
            }
            case 7: {
                // The xset variants take an XmlString wrapper rather than a plain String, so
                // opcodes 7 and 12 both write the ScriptExtended array but need different value
                // types.
                data.xsetScriptExtendedArray(position, ((XmlString)value));
                return;
            }
            case 8: {
                data.setNoThreeD2Array(position, ((STTrueFalseBlank.Enum)value));
                return;
            }
            case 9: {
                data.insertNoThreeD2(position, ((STTrueFalseBlank.Enum)value));
                return;
            }
            case 10: {
                data.setVisibleArray(position, ((STTrueFalseBlank.Enum)value));
                return;
            }
            case 11: {
                data.insertVisible(position, ((STTrueFalseBlank.Enum)value));
                return;
            }
            case 12: {
                data.setScriptExtendedArray(position, ((String)value));
                return;
            }
            case 13: {
                data.insertScriptExtended(position, ((String)value));
                return;
            }
            case 14: {
                data.setMinArray(position, ((BigInteger)value));
                return;
            }
            case 15: {
                data.insertMin(position, ((BigInteger)value));
                return;
            }
            case 16: {
                data.setCFArray(position, ((String)value));
                return;
            }
            case 17: {
                data.insertCF(position, ((String)value));
                return;
            }
            case 18: {
                data.setMaxArray(position, ((BigInteger)value));
                return;
            }
            case 19: {
                data.insertMax(position, ((BigInteger)value));
                return;
            }
            case 20: {
                data.setColoredArray(position, ((STTrueFalseBlank.Enum)value));
                return;
            }
            case 21: {
                data.insertColored(position, ((STTrueFalseBlank.Enum)value));
                return;
            }
            case 22: {
                // FmlaGroup is written only in this XmlString form, replacing the element at the
                // given position.
                data.xsetFmlaGroupArray(position, ((XmlString)value));
                return;
            }
            case 23: {
                data.setIncArray(position, ((BigInteger)value));
                return;
            }
            case 24: {
                data.insertInc(position, ((BigInteger)value));
                return;
            }
            case 25: {
                data.setMultiSelArray(position, ((String)value));
                return;
            }
            case 26: {
                data.insertMultiSel(position, ((String)value));
                return;
            }
            case 27: {
                data.setLCTArray(position, ((String)value));
                return;
            }
            case 28: {
                data.insertLCT(position, ((String)value));
                return;
            }
            default: {
                // Any opcode outside 0 to 28 ends here and replaces a MoveWithCells element; an
                // unknown opcode raises no error.
                data.setMoveWithCellsArray(position, ((STTrueFalseBlank.Enum)value));
                return;
            }
        }
    }
}
