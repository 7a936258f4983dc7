/*
 * Keeps a goal row for a priority-based solver, where each variable in the goal carries nine
 * per-level values and level 8 is the most significant when choosing a pivot. The variables live
 * in the first size slots of heap. addVariable and removeVariable maintain that prefix and each
 * variable's inGoal flag, which updateFromRow reads to tell new variables from existing ones.
 * findPivot picks the variable whose values compare lowest from the top level down, and
 * updateFromRow substitutes a pivot row into the goal. cursor is shared scratch state that each
 * method repoints at the variable it works on.
 */
package solver;

import androidx.constraintlayout.solver.Cache;
import androidx.constraintlayout.solver.LinearSystem;

import java.util.Arrays;
import java.util.Comparator;

/**
 * A goal row whose variables carry one value per priority level.
 */
public class PriorityGoal extends Row {

    /**
     * Only indices below size are live; slots beyond it may still hold stale references after
     * removals or clear().
     */
    public SolverVariable[] heap = new SolverVariable[128];
    public SolverVariable[] sortBuffer = new SolverVariable[128];
    public int size = 0;

    public Cursor2 cursor = new Cursor2();

    @Override
    public SolverVariable findPivot(LinearSystem linearSystem, boolean[] mAlreadyTestedCandidates) {
        SolverVariable pivotCandidate = null;
        int pivotCandidateIndex = -1;
        // Skips variables flagged in mAlreadyTestedCandidates. The first candidate needs a
        // negative value at its highest non-zero level. A later variable replaces it when, at the
        // highest level where the two differ, it holds the smaller value. Example: a candidate
        // with values[8]=0 and values[7]=-1 is replaced by a variable with values[8]=0 and
        // values[7]=-2, decided at level 7.
        for (int i = 0; i < size; i++) {
            SolverVariable variable = heap[i];
            if (mAlreadyTestedCandidates[variable.id]) {
                continue;
            }
            cursor.variable = variable;
            if (pivotCandidate == null) {
                // Stops at the first non-zero level from the top; a positive value there rules the
                // variable out, and an all-zero variable is never chosen.
                for (int j = 8; j >= 0; --j) {
                    float value = cursor.variable.values[j];
                    if (value > 0f) {
                        break;
                    } else {
                        if (value < 0f) {
                            pivotCandidate = heap[i];
                            pivotCandidateIndex = i;
                            break;
                        }
                    }
                }
            } else {
                SolverVariable current = heap[pivotCandidateIndex];
                for (int j = 8; j >= 0; --j) {
                    float value = current.values[j];
                    float c_value = cursor.variable.values[j];
                    if (c_value == value) {
                        continue;
                    }
                    if (c_value < value) {
                        pivotCandidate = heap[i];
                        pivotCandidateIndex = i;
                    }
                    // the highest differing level decides
                    break;
                }
            }

        }
        // -1 means no variable qualified, so null is returned.
        if (pivotCandidateIndex == -1) {
            return null;
        }
        return heap[pivotCandidateIndex];
    }

    @Override
    public void initFromVariable(SolverVariable variable) {
        cursor.variable = variable;
        // Clears all nine levels and puts a 1 at the variable's own priority index; for example,
        // index 3 gives values[3]=1 and zeros elsewhere.
        Arrays.fill(variable.values, 0f);
        variable.values[variable.index] = 1f;
        addVariable(variable);
    }

    @Override
    public void updateFromRow(LinearSystem linearSystem, Row goal, boolean mOwneRusable) {
        SolverVariable pivotVar = goal.variable;
        if (pivotVar == null) {
            return;
        }
        RowCells rowCells = goal.cells;
        for (int i = 0, mVariable = rowCells.size(); i < mVariable; i++) {
            SolverVariable variable = rowCells.getVariable(i);
            float value = rowCells.getValue(i);
            cursor.variable = variable;
            // inGoal decides the path. A new variable gets the pivot's values scaled by its
            // coefficient, while an existing one has the scaled values added to its own.
            boolean newVar = !variable.inGoal;
            if (newVar) {
                for (int j = 0; j < 9; j++) {
                    float sv = pivotVar.values[j];
                    if (sv != 0f) {
                        float newValue = sv * value;
                        // Results under 0.0001 in magnitude are zeroed; for example, pivot 0.001
                        // times coefficient 0.05 gives 0.00005, which is stored as 0.
                        if (Math.abs(newValue) < 0.0001f) {
                            newValue = 0f;
                        }
                        cursor.variable.values[j] = newValue;
                    } else {
                        cursor.variable.values[j] = 0f;
                    }
                }
            } else {
                boolean removeFromGoal = true;
                for (int j = 0; j < 9; j++) {
                    cursor.variable.values[j] += (pivotVar.values[j] * value);
                    if (Math.abs(cursor.variable.values[j]) < 0.0001f) {
                        cursor.variable.values[j] = 0f;
                    } else {
                        removeFromGoal = false;
                    }
                }
                // An existing variable whose nine levels have all fallen to zero leaves the goal.
                if (removeFromGoal) {
                    removeVariable(cursor.variable);
                }
            }
            if (newVar) {
                addVariable(variable);
            }
            // Runs once per cell of the pivot row, adding the row's constant scaled by that cell's
            // coefficient.
            constant += goal.constant * value;
        }
        // The pivot variable itself is taken out of the goal after substitution.
        removeVariable(pivotVar);
    }

    @Override
    public String toString() {
        String result = "";
        result += " goal -> (" + constant + ") : ";

        for (int i = 0; i < size; i++) {
            SolverVariable v = heap[i];
            cursor.variable = v;
            result += cursor + " ";
        }
        return result;
    }

    /**
     * Instantiates a new Priority goal.
     *
     * @param cache the cache for this goal
     */
    public PriorityGoal(Cache cache) {
        super(cache);
    }

    @Override
    public void clear() {
        size = 0;
        constant = 0;
    }

    /**
     * @return true if this goal is empty.
     */
    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * This will add variable to goal.
     *
     * @param v the variable to add.
     */
    public final void addVariable(SolverVariable v) {
        if (size + 1 > heap.length) {
            heap = Arrays.copyOf(heap, heap.length * 2);
            sortBuffer = Arrays.copyOf(heap, heap.length * 2);
        }
        heap[size] = v;
        int index = size;
        size = size + 1;
        if (index > 0 && heap[index].id > v.id) {
            for (int i = 0; i < size; i++) {
                sortBuffer[i] = heap[i];
            }

            Arrays.sort(sortBuffer, 0, size, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    SolverVariable a = (SolverVariable) o1;
                    SolverVariable b = (SolverVariable) o2;
                    return a.id - b.id;
                }
            });
            for (int i = 0; i < size; i++) {
                heap[i] = sortBuffer[i];
            }
        }
        v.inGoal = true;
        v.addClient(this);
    }

    /**
     * Remove variable.
     *
     * @param v the variable to remove.
     */
    public final void removeVariable(SolverVariable v) {
        for (int i = 0; i < size; i++) {
            if (heap[i] == v) {
                for (int j = i; j < size - 1; j++) {
                    heap[j] = heap[j + 1];
                }
                size--;
                v.inGoal = false;
                return;
            }
        }
    }

    public class Cursor2 {
        public SolverVariable variable;

        @Override
        public String toString() {
            String result = "[ ";
            if (variable != null) {
                for (int j = 0; j < 9; j++) {
                    result += variable.values[j] + " ";
                }
            }
            result += "] " + variable;
            return result;
        }

    }
}
