package app.construction;

import java.util.Vector;

/**
 * The nodes a graph walk visited, in order.
 */
public class ExecutionTrace extends Vector {
}
