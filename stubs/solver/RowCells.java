// Stand-in for ConstraintLayout solver's ArrayRow.ArrayRowVariables: only the members this project's code calls.
package solver;

import java.util.ArrayList;
import java.util.List;

public class RowCells {
    private final List<SolverVariable> variables = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();

    public int size() {
        return variables.size();
    }

    public SolverVariable getVariable(int index) {
        return variables.get(index);
    }

    public float getValue(int index) {
        return values.get(index);
    }
}
