package app.construction;

/**
 * Separates the parts of a turtle program; running over it does nothing.
 */
public class SplitMarker extends TurtleCommand {

  public SplitMarker(TurtleState state, CommandStack stack) {
    super(state, stack);
  }

  public void execute() {
    state.position += 1;
  }
}
