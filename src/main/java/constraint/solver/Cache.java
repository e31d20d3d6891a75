package constraint.solver;

import java.util.Arrays;

/**
 * The variables of one linear system, indexed by their id.
 */
public class Cache {
    public SolverVariable[] solverVariables = new SolverVariable[32];

    public final void put(SolverVariable variable) {
        if (variable.id >= solverVariables.length) {
            solverVariables = Arrays.copyOf(solverVariables, Math.max(variable.id + 1, solverVariables.length * 2));
        }
        solverVariables[variable.id] = variable;
    }
}
