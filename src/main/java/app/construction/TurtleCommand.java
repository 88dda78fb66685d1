package app.construction;

/**
 * A command of a turtle program; it works on the state of the run.
 */
public abstract class TurtleCommand {

  public TurtleState state;

  /**
   * The commands compiled before this one.
   */
  public CommandStack stack;

  public TurtleCommand(TurtleState state, CommandStack stack) {
    this.state = state;
    this.stack = stack;
  }

  public abstract void execute();
}
