/*
 * A turtle command that stops processing by setting the state's failed flag; it leaves the program
 * counter unchanged, and its factory ignores any parameters.
 */
package app.construction;

public class HaltCommand extends TurtleCommand {

    public HaltCommand(TurtleState state,CommandStack stack) {
        super(state,stack);
    }

    public void execute() {
        super.state.failed=true;
    }

    public static final TurtleCommandFactory FACTORY =
        new TurtleCommandFactory() {
        public TurtleCommand create(
                TurtleState turtle,
                CommandStack stack,
                String[] params) {
            return new HaltCommand(turtle,stack);
        }
    };
    
}
