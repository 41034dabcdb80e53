/*
 * Holds the goal row of a linear constraint solver: a growable list of variables, each carrying
 * nine strength-level coefficients in its values array, plus the inherited constant. addVariable
 * and removeVariable maintain the list and each variable's inGoal flag. updateFromRow substitutes
 * a solved row into the goal, and pickPivot scans the list for a variable to enter. Every method
 * points the shared cursor at whichever variable it is handling, so two calls on one row must not
 * run at the same time.
 */
package unnamed;

import java.util.Arrays;
import androidx.constraintlayout.solver.SolverVariable;

public final class GoalRow extends ArrayRowBase {
    /**
     * Scratch holder shared by all methods; its variable field is overwritten on each visit,
     * including by toString.
     */
    public PreferenceHolder cursor;
    /**
     * Number of live entries at the front of variables; slots at or past it hold nothing
     * meaningful.
     */
    public int size;
    public SolverVariable[] sortedVariables;
    public SolverVariable[] variables;

    public GoalRow(KeysetHolder keysetHolder) {
        super(keysetHolder);
    }

    /**
     * Appends the variable and marks it inGoal without checking for duplicates; updateFromRow
     * relies on the inGoal flag so that no variable is added twice.
     */
    public final void addVariable(SolverVariable solverVariable) {
        int i = this.size + 1;
        int i2 = 0;
        SolverVariable[] solverVariableArr = this.variables;
        // When the array is full, variables doubles in length and sortedVariables becomes twice
        // that new length (for example 8 becomes 16 and 32), so variables must start with a
        // nonzero length.
        if (i > solverVariableArr.length) {
            SolverVariable[] solverVariableArr2 = (SolverVariable[]) Arrays.copyOf(solverVariableArr, solverVariableArr.length * 2);
            this.variables = solverVariableArr2;
            this.sortedVariables = (SolverVariable[]) Arrays.copyOf(solverVariableArr2, solverVariableArr2.length * 2);
        }
        SolverVariable[] solverVariableArr3 = this.variables;
        int i3 = this.size;
        solverVariableArr3[i3] = solverVariable;
        int i4 = i3 + 1;
        this.size = i4;
        if (i4 > 1 && solverVariableArr3[i3].id > solverVariable.id) {
            int i5 = 0;
            int i6;
            SolverVariable[] solverVariableArr4;
            while (true) {
                i6 = this.size;
                solverVariableArr4 = this.sortedVariables;
                if (i5 >= i6) {
                    break;
                }
                solverVariableArr4[i5] = this.variables[i5];
                i5++;
            }
            Arrays.sort(solverVariableArr4, 0, i6, new SemanticsOrderComparator(13));
            while (i2 < this.size) {
                this.variables[i2] = this.sortedVariables[i2];
                i2++;
            }
        }
        solverVariable.inGoal = true;
        solverVariable.addToGoal(this);
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final SolverVariable pickPivot(boolean[] zArr) {
        // Keeps the candidate whose strength values are smallest, compared from the highest strength down.
        int i = -1;
        // i holds the index of the best candidate so far and stays -1 until one qualifies.
        for (int i2 = 0; i2 < this.size; i2++) {
            SolverVariable solverVariable = this.variables[i2];
            // zArr is indexed by variable id; a true entry excludes that variable from selection.
            if (!zArr[solverVariable.id]) {
                PreferenceHolder preferenceHolder = this.cursor;
                preferenceHolder.variable = solverVariable;
                // The first candidate is accepted only if its highest nonzero strength is
                // negative; one whose top nonzero value is positive, or whose values are all zero,
                // is passed over.
                if (i == -1) {
                    for (int i3 = 8; i3 >= 0; i3--) {
                        float f = ((SolverVariable) preferenceHolder.variable).values[i3];
                        if (f > 0.0f) {
                            break;
                        } else {
                            if (f < 0.0f) {
                                i = i2;
                                break;
                            }
                        }
                    }
                } else {
                    // A later candidate replaces the current pick when it is smaller at the
                    // highest index where the two differ; for example, -2 at index 8 beats 0
                    // there, even if the pick has -1 at index 7.
                    SolverVariable solverVariable2 = this.variables[i];
                    for (int i4 = 8; i4 >= 0; i4--) {
                        float f2 = solverVariable2.values[i4];
                        float f3 = ((SolverVariable) preferenceHolder.variable).values[i4];
                        if (f3 != f2) {
                            if (f3 < f2) {
                                i = i2;
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Null means no variable outside the excluded set qualified, which includes an empty goal.
        if (i == -1) {
            return null;
        }
        return this.variables[i];
    }

    /**
     * Removes the first entry identical (==) to the argument by shifting the later entries left,
     * then clears its inGoal flag; for example, [a, b, c] minus b gives [a, c] with size 2. A
     * variable not in the list leaves everything, including its flag, unchanged.
     */
    public final void removeVariable(SolverVariable solverVariable) {
        int i = 0;
        while (true) {
            int i2 = this.size;
            if (i >= i2) {
                return;
            }
            if (this.variables[i] == solverVariable) {
                while (i < i2 - 1) {
                    SolverVariable[] solverVariableArr = this.variables;
                    int i3 = i + 1;
                    solverVariableArr[i] = solverVariableArr[i3];
                    i = i3;
                }
                this.size--;
                solverVariable.inGoal = false;
                return;
            }
            i++;
        }
    }

    @Override
    public final String toString() {
        // Reuses the cursor to format each entry, so printing the row moves cursor.variable.
        PreferenceHolder preferenceHolder = this.cursor;
        String str = " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.size; i++) {
            preferenceHolder.variable = this.variables[i];
            str = str + preferenceHolder + " ";
        }
        return str;
    }

    /**
     * Substitutes the row's definition of its pivot variable: each variable in the row, with
     * coefficient v, gains the pivot's nine strengths times v; the constant gains the row constant
     * times v; and the pivot is then dropped from the goal.
     */
    @Override
    public final void updateFromRow(SystemCache systemCache, ArrayRowBase arrayRowBase, boolean z) {
        SolverVariable solverVariable = arrayRowBase.variable;
        // A row with no pivot variable contributes nothing.
        if (solverVariable == null) {
            return;
        }
        float[] fArr = solverVariable.values;
        ArrayRowVariables arrayRowVariables = arrayRowBase.rowVariables;
        int currentSize = arrayRowVariables.getCurrentSize();
        for (int i = 0; i < currentSize; i++) {
            SolverVariable variable = arrayRowVariables.getVariable(i);
            float variableValue = arrayRowVariables.getVariableValue(i);
            PreferenceHolder preferenceHolder = this.cursor;
            preferenceHolder.variable = variable;
            // Variables already in the goal accumulate the scaled strengths; all others have their
            // values overwritten and are then added, which keeps each variable in the list at most
            // once.
            if (variable.inGoal) {
                int i2 = 1;
                for (int i3 = 0; i3 < 9; i3++) {
                    float[] fArr2 = ((SolverVariable) preferenceHolder.variable).values;
                    // Worked example: a pivot strength of 2 at level 3 with v = -0.5 and an
                    // existing value of 1 gives 1 + 2 × -0.5 = 0. Any sum under 1e-4 in magnitude
                    // is snapped to exactly zero.
                    float f = fArr2[i3] + (fArr[i3] * variableValue);
                    fArr2[i3] = f;
                    if (Math.abs(f) < 1.0E-4f) {
                        ((SolverVariable) preferenceHolder.variable).values[i3] = 0.0f;
                    } else {
                        i2 = 0;
                    }
                }
                // Once all nine strengths are zero the variable no longer affects the goal, so it
                // is removed through the cursor's owner.
                if (i2 != 0) {
                    ((GoalRow) preferenceHolder.owner).removeVariable((SolverVariable) preferenceHolder.variable);
                }
            } else {
                // A newly added variable takes the pivot's scaled strengths outright, with tiny
                // products again snapped to zero.
                for (int i4 = 0; i4 < 9; i4++) {
                    float f2 = fArr[i4];
                    if (f2 != 0.0f) {
                        float f3 = f2 * variableValue;
                        if (Math.abs(f3) < 1.0E-4f) {
                            f3 = 0.0f;
                        }
                        ((SolverVariable) preferenceHolder.variable).values[i4] = f3;
                    } else {
                        ((SolverVariable) preferenceHolder.variable).values[i4] = 0.0f;
                    }
                }
                addVariable(variable);
            }
            this.constant = (arrayRowBase.constant * variableValue) + this.constant;
        }
        // Runs after every term has been folded in; if the pivot is not in the goal this does
        // nothing.
        removeVariable(solverVariable);
    }
}
