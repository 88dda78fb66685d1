package app.construction;

import de.telnetec.ports.Dispatcher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the text of the console's input line as a script of the compiler's language when Enter is
 * pressed (the program's own, or Python with app.construction.ScriptConsole), and prints the
 * result or the error, marking the wrong part of the input. The view is repainted; what scripts
 * draw stays there until a script calls repaint().
 */
public class ConsoleAction implements ActionListener {

  private Dispatcher dispatcher;

  private InputField input;

  /**
   * The class of the script language the line is run in.
   */
  private String compiler;

  public ConsoleAction(Dispatcher dispatcher, InputField input, String compiler) {
    this.dispatcher = dispatcher;
    this.input = input;
    this.compiler = compiler;
  }

  public void actionPerformed(ActionEvent e) {
    String text = input.getText();
    Console console = dispatcher.console;
    console.println("> " + text);
    try {
      ScriptHost host = dispatcher.getScriptHost(compiler);
      host.setEnabled(true);
      FunctionResult result = host.parse(text, "console").evaluate();
      dispatcher.view.repaint();
      if (result.getType() == 12) {
        ParseError error = (ParseError) result;
        console.printError(error.format());
        input.select(error.getStart(), error.getEnd() + 1);
        return;
      }
      if (!result.isUndefined()) {
        console.println(result.format(dispatcher.displayFormat));
      }
      input.selectAll();
    } catch (RuntimeException | LinkageError ex) {
      console.printError(ex.toString());
    }
  }
}
