/*
 * Holds one row of a linear system, which toString prints as basicVariable = constantValue plus a
 * sum of coefficient times variable, with the terms kept in an ArrayLinkedVariables list. The
 * constraint builders set the constant and the signs. pickPivotExcluding chooses a variable to
 * solve for, and pivot rewrites the row around it. substitute and updateFromRow fold in known
 * values or other rows; when the terms run out, solved is set and the LinearSystem is flagged as
 * optimized.
 */
package constraint.solver;

import androidx.constraintlayout.core.SolverVariable.Type;

import app.media.MessageFormatter;

import util.StringUtils;

import java.util.ArrayList;

public class ArrayRow {
    public SolverVariable basicVariable = null;
    public float constantValue = 0.0f;
    public final ArrayList auxiliaryList = new ArrayList<>();
    public boolean solved = false;
    /**
     * Left null by the no-argument constructor, so such a row needs variables assigned before any
     * method here is used.
     */
    public ArrayLinkedVariables variables;

    public ArrayRow() {
    }

    public ArrayRow(Cache cache) {
        this.variables = new ArrayLinkedVariables(this, cache);
    }

    /**
     * Adds a pair of error variables of the given strength, with coefficients +1 and -1;
     * putVariable overwrites any earlier coefficient instead of adding to it.
     */
    public final void addError(LinearSystem linearSystem, int strength) {
        this.variables.putVariable(linearSystem.createErrorVariable(strength, "ep"), 1.0f);
        this.variables.putVariable(linearSystem.createErrorVariable(strength, "em"), -1.0f);
    }

    /**
     * Writes A with -1, B and slack with +1, and constantValue = margin; a negative margin is made
     * positive and every sign is flipped. Example: margin -3 gives constant 3 with A +1, B -1,
     * slack -1. A zero margin leaves constantValue unchanged.
     */
    public final void addGreaterThan(SolverVariable variableA, SolverVariable variableB, SolverVariable slack, int margin) {
        boolean reverse = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                reverse = true;
            }
            this.constantValue = (float) margin;
        }
        if (!reverse) {
            this.variables.putVariable(variableA, -1.0f);
            this.variables.putVariable(variableB, 1.0f);
            this.variables.putVariable(slack, 1.0f);
            return;
        }
        this.variables.putVariable(variableA, 1.0f);
        this.variables.putVariable(variableB, -1.0f);
        this.variables.putVariable(slack, -1.0f);
    }

    /**
     * Same as addGreaterThan except for the slack sign: -1 for a non-negative margin and +1 for a
     * negative one. Example: margin -2 gives constant 2 with A +1, B -1, slack +1.
     */
    public final void addLowerThan(SolverVariable variableA, SolverVariable variableB, SolverVariable slack, int margin) {
        boolean reverse = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                reverse = true;
            }
            this.constantValue = (float) margin;
        }
        if (!reverse) {
            this.variables.putVariable(variableA, -1.0f);
            this.variables.putVariable(variableB, 1.0f);
            this.variables.putVariable(slack, -1.0f);
            return;
        }
        this.variables.putVariable(variableA, 1.0f);
        this.variables.putVariable(variableB, -1.0f);
        this.variables.putVariable(slack, 1.0f);
    }

    public SolverVariable pickPivot(boolean[] dontCheck) {
        return pickPivotExcluding(dontCheck, null);
    }

    /**
     * True only with no basic variable, a zero constant and no terms.
     */
    public boolean isEmpty() {
        return this.basicVariable == null && this.constantValue == 0.0f && this.variables.getSize() == 0;
    }

    /**
     * Returns the SLACK or ERROR variable with the most negative coefficient, skipping ids set in
     * dontCheck and the excluded variable, or null when none qualifies. Example: a slack at -2 and
     * an error at -5 gives the error variable.
     */
    public final SolverVariable pickPivotExcluding(boolean[] dontCheck, SolverVariable excluded) {
        ArrayLinkedVariables arrayLinkedVariables = this.variables;
        int size = arrayLinkedVariables.getSize();
        float minMagnitude = 0.0f;
        SolverVariable candidate = null;
        // getValueAt and getVariableAt each walk from head, so this loop takes time that grows
        // with the square of size.
        for (int i = 0; i < size; i++) {
            float magnitude = arrayLinkedVariables.getValueAt(i);
            if (magnitude < 0.0f) {
                SolverVariable variable = arrayLinkedVariables.getVariableAt(i);
                if (dontCheck == null || !dontCheck[variable.id]) {
                    if (variable != excluded) {
                        Type type = variable.type;
                        if ((type == Type.SLACK || type == Type.ERROR) && magnitude < minMagnitude) {
                            candidate = variable;
                            minMagnitude = magnitude;
                        }
                    }
                }
            }
        }
        return candidate;
    }

    /**
     * Makes v the basic variable. An old basic variable is moved into the terms with coefficient
     * -1 and its definitionId is cleared. v's coefficient c is then removed, and the constant and
     * every remaining coefficient are divided by -c. Example: c = -2 halves them all, while c = -1
     * needs no division.
     */
    public final void pivot(SolverVariable v) {
        SolverVariable solverVariable = this.basicVariable;
        if (solverVariable != null) {
            this.variables.putVariable(solverVariable, -1.0f);
            this.basicVariable.definitionId = -1;
            this.basicVariable = null;
        }
        float value = this.variables.removeVariable(v, true) * -1.0f;
        this.basicVariable = v;
        if (value == 1.0f) {
            return;
        }
        this.constantValue /= value;
        ArrayLinkedVariables variables = this.variables;
        int currentElement = variables.head;
        int count = 0;
        while (currentElement != -1 && count < variables.size) {
            float[] fArr = variables.values;
            fArr[currentElement] = fArr[currentElement] / value;
            currentElement = variables.nextIndices[currentElement];
            count++;
        }
    }

    /**
     * Acts only on a variable with isFinalValue: it adds computedValue times the variable's
     * coefficient to the constant and drops the variable. Example: coefficient 2, value 10 and
     * constant 5 give constant 25.
     */
    public final void substitute(LinearSystem linearSystem, SolverVariable v, boolean hasFinalValues) {
        if (v != null && v.isFinalValue) {
            float value = this.variables.getVariableValue(v);
            this.constantValue = (v.computedValue * value) + this.constantValue;
            this.variables.removeVariable(v, hasFinalValues);
            if (hasFinalValues) {
                v.removeFromRow(this);
            }
            // With no terms left, the row is a plain constant.
            if (this.variables.getSize() == 0) {
                this.solved = true;
                linearSystem.optimized = true;
            }
        }
    }

    /**
     * Replaces row.basicVariable in this row with row's right side. With amount as its coefficient
     * here, each of row's terms is added times amount through addVariable, which merges with
     * existing terms, and row's constant times amount is added to this constant. Example: 3x with
     * x = 2 + y - z gives 3y - 3z and adds 6.
     */
    public void updateFromRow(LinearSystem system, ArrayRow row, boolean removeFromVariable) {
        ArrayLinkedVariables variables = this.variables;
        float amount = variables.getVariableValue(row.basicVariable);
        variables.removeVariable(row.basicVariable, removeFromVariable);
        ArrayLinkedVariables rowVariables = row.variables;
        int size = rowVariables.getSize();
        for (int i = 0; i < size; i++) {
            SolverVariable v = rowVariables.getVariableAt(i);
            variables.addVariable(v, rowVariables.getVariableValue(v) * amount, removeFromVariable);
        }
        this.constantValue = (row.constantValue * amount) + this.constantValue;
        if (removeFromVariable) {
            row.basicVariable.removeFromRow(this);
        }
        // solved is set only for a row that has a basic variable and no terms left.
        if (this.basicVariable != null && this.variables.getSize() == 0) {
            this.solved = true;
            system.optimized = true;
        }
    }

    /**
     * Prints "basic = constant + a name - b name", using 0 for a missing basic variable. The first
     * term's sign is shown as a leading "- ", a coefficient of 1 is left out, and "0.0" is added
     * when nothing else was printed.
     */
    @Override
    public String toString() {
        String result = StringUtils.concat(this.basicVariable == null ? "0" : "" + this.basicVariable, " = ");
        boolean printedSomething = false;
        float f = this.constantValue;
        if (f != 0.0f) {
            result = MessageFormatter.newBuilder(result).append(this.constantValue).toString();
            printedSomething = true;
        }
        int size = this.variables.getSize();
        for (int i = 0; i < size; i++) {
            SolverVariable v = this.variables.getVariableAt(i);
            if (v != null) {
                float amount = this.variables.getValueAt(i);
                if (amount != 0.0f) {
                    String name = v.toString();
                    if (!printedSomething) {
                        if (amount < 0.0f) {
                            result = StringUtils.concat(result, "- ");
                            amount *= -1.0f;
                        }
                    } else if (amount > 0.0f) {
                        result = StringUtils.concat(result, " + ");
                    } else {
                        result = StringUtils.concat(result, " - ");
                        amount *= -1.0f;
                    }
                    if (amount == 1.0f) {
                        result = StringUtils.concat(result, name);
                    } else {
                        result = result + amount + " " + name;
                    }
                    printedSomething = true;
                }
            }
        }
        if (!printedSomething) {
            return StringUtils.concat(result, "0.0");
        }
        return result;
    }
}
