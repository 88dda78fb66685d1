package app.construction;

import de.telnetec.api.CindyObject;
import de.telnetec.geometry.PGElement;

import java.util.Hashtable;

/**
 * Compiles the turtle program an element carries in its attribute "turtle": commands separated by
 * ";" or new lines, each a name and its parameters separated by blanks, such as
 * "color 0 0 255; halt". The turtle starts on the element; the program ends with a halt.
 */
public class TurtleGraph {

  private Hashtable factories = new Hashtable();

  /**
   * The number of the command marked as the one that runs.
   */
  public int selected;

  public void init() {
    factories.put("halt", HaltCommand.FACTORY);
    factories.put("color", SetColorCommand.FACTORY);
  }

  /**
   * The commands of the element's program, null when it has none or names an unknown command.
   */
  public TurtleCommand[] compile(TurtleState state, PGElement element) {
    String program = element.getAttribute("turtle");
    if (program == null)
      return null;
    String[] lines = program.trim().split("\\s*[;\n]\\s*");
    CommandStack stack = new CommandStack();
    TurtleCommand[] commands = new TurtleCommand[lines.length + 1];
    for (int i = 0; i < lines.length; i++) {
      String[] words = lines[i].split("\\s+");
      TurtleCommandFactory factory = (TurtleCommandFactory) factories.get(words[0]);
      if (factory == null)
        return null;
      String[] params = null;
      if (words.length > 1) {
        params = new String[words.length - 1];
        System.arraycopy(words, 1, params, 0, params.length);
      }
      commands[i] = (TurtleCommand) stack.push(factory.create(state, stack, params));
    }
    commands[commands.length - 1] = HaltCommand.FACTORY.create(state, stack, null);
    state.setCommands(commands);
    state.currentVertex = new Vertex(new CindyObject(element));
    return commands;
  }

  public void select(int index) {
    selected = index;
  }
}
