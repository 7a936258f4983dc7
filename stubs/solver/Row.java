// Stand-in for ConstraintLayout solver's ArrayRow, whose fields are typed with the library's own SolverVariable
// and not this project's copy: only the members this project's code calls.
package solver;

import androidx.constraintlayout.solver.Cache;
import androidx.constraintlayout.solver.LinearSystem;

public abstract class Row {
    public SolverVariable variable;
    public RowCells cells = new RowCells();
    public float constant;

    public Row(Cache cache) {
    }

    public abstract SolverVariable findPivot(LinearSystem system, boolean[] alreadyTested);

    public abstract void initFromVariable(SolverVariable variable);

    public abstract void updateFromRow(LinearSystem system, Row definition, boolean removeFromDefinition);

    /** Substitutes a variable that became constant: its share moves into the constant. */
    public void updateFromSystem(LinearSystem system, SolverVariable variable, boolean removeFromDefinition) {
        for (int i = 0; i < cells.size(); i++) {
            if (cells.getVariable(i) == variable) {
                constant += variable.constantValue * cells.getValue(i);
            }
        }
    }

    public abstract void clear();

    public abstract boolean isEmpty();
}
