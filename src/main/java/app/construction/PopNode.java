/*
 * Instruction that pops the next Node into state.current and resets the link iteration fields so
 * its links are walked from the start. An empty stack marks execution as finished. FACTORY ignores
 * its operands.
 */
package app.construction;

public class PopNode extends Instruction {

  public static final InstructionFactory FACTORY = new InstructionFactory() {
    
    public Instruction create(ExecutionState state,
        ExecutionTrace trace, String[] operands) {
      return new PopNode(state, trace);
    }
  };

  public void execute() {
    if (state.stack.isEmpty()) {
      state.finished = true;
    } else {
      state.current = (Node) state.stack.pop();
      state.currentLinks = null;
      state.currentLink = null;
      state.linkIndex = 0;
    }

  }
  public PopNode(ExecutionState state, ExecutionTrace trace) {
    super(state, trace);
  }

}
