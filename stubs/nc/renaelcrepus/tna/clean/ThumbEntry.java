// Stand-in for constraintlayout-solver 2.0's ArrayRow (renamed copy name; the served 1.1.3 has another shape): a row "pivot = goal + sum of coefficient * variable" that can take a variable in and put another row's definition in place of its pivot.
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;

public class ThumbEntry {
    public final ImageCaches cache;
    public PoolSlot pivot = null;
    public float goal = 0;
    public Variables vars = new VariableList();

    public ThumbEntry(ImageCaches cache) {
        this.cache = cache;
    }

    public void clear() {
        pivot = null;
        vars.clear();
        goal = 0;
    }

    public boolean isEmpty() {
        return pivot == null && goal == 0 && vars.size() == 0;
    }

    /** The variable with the most negative coefficient that is not to be avoided, or null. */
    public PoolSlot selectPivot(EquationSystem system, boolean[] avoidNegativeVars) {
        PoolSlot candidate = null;
        float smallest = 0;
        for (int i = 0; i < vars.size(); i++) {
            PoolSlot variable = vars.getVariable(i);
            float coefficient = vars.getCoefficient(i);
            if (coefficient < smallest && (avoidNegativeVars == null || !avoidNegativeVars[variable.id])) {
                smallest = coefficient;
                candidate = variable;
            }
        }
        return candidate;
    }

    /** Puts the definition of the given row in place of its pivot variable in this row. */
    public void addFrom(EquationSystem system, ThumbEntry definition, boolean removeFromDefinition) {
        float coefficient = vars.get(definition.pivot);
        if (coefficient == 0) {
            return;
        }
        vars.remove(definition.pivot);
        goal += definition.goal * coefficient;
        for (int i = 0; i < definition.vars.size(); i++) {
            vars.add(definition.vars.getVariable(i), definition.vars.getCoefficient(i) * coefficient);
        }
    }

    public void addVariable(PoolSlot variable) {
        vars.add(variable, 1);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(pivot).append(" = ").append(goal);
        for (int i = 0; i < vars.size(); i++) {
            builder.append(" + ").append(vars.getCoefficient(i)).append(" ").append(vars.getVariable(i));
        }
        return builder.toString();
    }

    public interface Variables {
        int size();

        PoolSlot getVariable(int i);

        float getCoefficient(int i);

        float get(PoolSlot variable);

        void add(PoolSlot variable, float value);

        void remove(PoolSlot variable);

        void clear();
    }

    /** The variables of a row with their coefficients; a coefficient that adds up to zero takes its variable out. */
    public static class VariableList implements Variables {
        private final ArrayList<PoolSlot> variables = new ArrayList<>();
        private final ArrayList<Float> coefficients = new ArrayList<>();

        @Override
        public int size() {
            return variables.size();
        }

        @Override
        public PoolSlot getVariable(int i) {
            return variables.get(i);
        }

        @Override
        public float getCoefficient(int i) {
            return coefficients.get(i);
        }

        @Override
        public float get(PoolSlot variable) {
            int i = variables.indexOf(variable);
            return i < 0 ? 0 : coefficients.get(i);
        }

        @Override
        public void add(PoolSlot variable, float value) {
            int i = variables.indexOf(variable);
            if (i < 0) {
                if (value != 0) {
                    variables.add(variable);
                    coefficients.add(value);
                }
                return;
            }
            float sum = coefficients.get(i) + value;
            if (Math.abs(sum) < 0.001f) {
                variables.remove(i);
                coefficients.remove(i);
            } else {
                coefficients.set(i, sum);
            }
        }

        @Override
        public void remove(PoolSlot variable) {
            int i = variables.indexOf(variable);
            if (i >= 0) {
                variables.remove(i);
                coefficients.remove(i);
            }
        }

        @Override
        public void clear() {
            variables.clear();
            coefficients.clear();
        }
    }
}
