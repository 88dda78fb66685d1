package app.construction;

/**
 * An instruction of a graph walk; it works on the state of the walk.
 */
public abstract class Instruction {

  public ExecutionState state;

  public Instruction(ExecutionState state, ExecutionTrace trace) {
    this.state = state;
  }

  public abstract void execute();
}
