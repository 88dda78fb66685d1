package app.construction;

/**
 * Makes an instruction of a graph walk from its operands.
 */
public interface InstructionFactory {

  public Instruction create(ExecutionState state, ExecutionTrace trace, String[] operands);
}
