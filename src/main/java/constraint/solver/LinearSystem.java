package constraint.solver;

import androidx.constraintlayout.core.SolverVariable.Type;

/**
 * Creates the variables that rows refer to; optimized is set once a row has been solved.
 */
public class LinearSystem {
    public boolean optimized = false;
    public final Cache cache;
    private int variablesID = 0;

    public LinearSystem() {
        this(new Cache());
    }

    public LinearSystem(Cache cache) {
        this.cache = cache;
    }

    public SolverVariable createErrorVariable(int strength, String prefix) {
        SolverVariable variable = new SolverVariable(Type.ERROR, prefix + (variablesID + 1));
        variable.id = ++variablesID;
        variable.strength = strength;
        cache.put(variable);
        return variable;
    }
}
