// Stand-in for constraintlayout-solver's LinearSystem (renamed copy name): hands on to the served androidx.constraintlayout.solver.LinearSystem.
package nc.renaelcrepus.tna.clean;

import androidx.constraintlayout.solver.LinearSystem;

public class EquationSystem extends LinearSystem {

    /** The solved value of the variable made for the given anchor. */
    public int getValueOf(Object anchor) {
        return getObjectVariableValue(anchor);
    }
}
