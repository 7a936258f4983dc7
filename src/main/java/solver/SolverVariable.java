package solver;

import androidx.constraintlayout.solver.LinearSystem;

import java.util.Arrays;

/**
 * A single variable of a {@link LinearSystem}. A {@link Row} that references
 * the variable is registered as one of the variable's clients, so that the
 * rows can be updated when the variable changes.
 */
public class SolverVariable implements Comparable {

    public int id = -1;

    public int lastRow = -1;
    /**
     * Priority level of this variable, used as index into {@link #values}.
     */
    public int index = 0;
    /**
     * Set once the variable holds a constant value.
     */
    public boolean isComputed = false;
    public float[] weights = new float[9];

    /**
     * The value of this variable per priority level.
     */
    public float[] values = new float[9];

    public int type;
    /**
     * Shared across all instances, so ids start at 1 for the whole process.
     */
    public static int idCounter = 1;
    public int uses = 0;
    /**
     * The rows this variable participates in.
     */
    public Row[] clients = new Row[16];
    public int clientCount = 0;

    public SolverVariable(int type) {
        this.type = type;
    }

    public boolean inGoal;

    /**
     * Registers a row as client of this variable, once.
     *
     * @param clientRow client row to add.
     */
    public final void addClient(Row clientRow) {
        // The linear scan keeps each row in the list at most once.
        for (int i = 0; i < clientCount; i++) {
            if (clients[i] == clientRow) {
                return;
            }
        }
        // Doubles capacity when full.
        if (clientCount >= clients.length) {
            clients = Arrays.copyOf(clients, clients.length * 2);
        }
        clients[clientCount] = clientRow;
        clientCount = clientCount + 1;
    }

    /**
     * Removes a row from the clients of this variable.
     *
     * @param clientRow client row to remove.
     */
    public final void removeClient(Row clientRow) {
        // Shifts later clients down to keep their order. This is a no-op if the row is absent.
        for (int i = 0; i < clientCount; i++) {
            if (clients[i] == clientRow) {
                for (int j = i; j < clientCount - 1; j++) {
                    clients[j] = clients[j + 1];
                }
                clientCount = clientCount - 1;
                return;
            }
        }

    }

    /**
     * Orders variables by ascending id.
     */
    @Override
    public int compareTo(Object o) {
        return id - ((SolverVariable) o).id;
    }

    /**
     * Resets the variable to its initial state.
     */
    public void reset() {
        type = 5;
        index = 0;
        id = -1;
        lastRow = -1;

        constantValue = 0;
        isComputed = false;
        // Nulls the used slots so the rows are no longer referenced.
        for (int i = 0; i < clientCount; i++) {
            clients[i] = null;
        }
        clientCount = 0;
        uses = 0;

        inGoal = false;

        Arrays.fill(values, 0);

    }

    /**
     * Value of the variable once it is set to a constant.
     */
    public float constantValue;

    /**
     * Sets the variable to a constant value and updates all client rows.
     */
    public void setConstant(LinearSystem linearSystem, float value) {
        constantValue = value;
        isComputed = true;

        // The count is taken up front, so clients registered during the callbacks are not visited.
        // The list is emptied afterwards, so every row must register again.
        int count = clientCount;
        lastRow = -1;
        for (int i = 0; i < count; i++) {
            Row client = clients[i];
            client.updateFromSystem(linearSystem, this, false);
        }
        clientCount = 0;
    }

    /**
     * Pushes a pivot row into every client, then drops all registrations. Clients added during the
     * loop are not visited.
     */
    public final void updateClients(LinearSystem system, Row row) {
        for (int i = 0, clientsSize = clientCount; i < clientsSize; i++) {
            Row client = clients[i];
            client.updateFromRow(system, row, false);
        }
        clientCount = 0;
    }

    @Override
    public String toString() {
        String result = "";
        result += id;
        return result;
    }

}
