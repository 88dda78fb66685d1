package app.construction;

/**
 * An instruction of a graph walk; it works on the state of the walk.
 */
public abstract class Instruction {

  public ExecutionState state;

  public ExecutionTrace trace;

  public Instruction(ExecutionState state, ExecutionTrace trace) {
    this.state = state;
    this.trace = trace;
  }

  public abstract void execute();
}
