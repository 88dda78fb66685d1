package app.construction;

/**
 * Makes a command of a turtle program from its parameters, null when it has none.
 */
public interface TurtleCommandFactory {

  public TurtleCommand create(TurtleState turtle, CommandStack stack, String[] params);
}
