package app.construction;

import de.telnetec.ports.Dispatcher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the text of the console's input line as a script when Enter is pressed, and prints the
 * result or the error, marking the wrong part of the input. The view is repainted; what scripts
 * draw stays there until a script calls repaint().
 */
public class ConsoleAction implements ActionListener {

  private Dispatcher dispatcher;

  private InputField input;

  public ConsoleAction(Dispatcher dispatcher, InputField input) {
    this.dispatcher = dispatcher;
    this.input = input;
  }

  public void actionPerformed(ActionEvent e) {
    String text = input.getText();
    Console console = dispatcher.console;
    console.println("> " + text);
    try {
      ScriptHost host =
          dispatcher.getScriptHost("de.telnetec.geometry.formula.CindyScriptCompiler");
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
