/*
 * A linear-system variable that records, without duplicates, the rows whose expressions use it;
 * LinearSystem sets its id and strength.
 */
package constraint.solver;

import androidx.constraintlayout.core.SolverVariable.Type;

import java.util.ArrayList;

/**
 * A variable of the linear system; it keeps the rows whose expression uses it.
 */
public class SolverVariable {
    public int id = -1;
    public int definitionId = -1;
    public int strength = 0;
    public int usageInRowCount = 0;
    public boolean isFinalValue = false;
    public float computedValue;
    public Type type;
    public String name;
    public final ArrayList<ArrayRow> rows = new ArrayList<>();

    public SolverVariable(Type type, String name) {
        this.type = type;
        this.name = name;
    }

    public final void addToRow(ArrayRow row) {
        // The contains check scans the list and keeps each row once, so a single remove in
        // removeFromRow takes it out entirely.
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public final void removeFromRow(ArrayRow row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return name != null ? name : "" + id;
    }
}
