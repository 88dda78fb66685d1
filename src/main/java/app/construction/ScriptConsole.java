package app.construction;

import de.telnetec.ports.Dispatcher;

import java.io.Writer;

import org.python.util.PythonInterpreter;

/**
 * Python (Jython) as a script language of the dispatcher: the scripts run in one interpreter, in
 * which the name dispatcher stands for the dispatcher; what they print goes to the console.
 */
public class ScriptConsole extends ScriptHost {

  /**
   * Writes into the dispatcher's console.
   */
  public Writer output;

  private PythonInterpreter interpreter;

  public void init(Dispatcher dispatcher) {
    super.init(dispatcher);
    output = new Writer() {
      public void write(char[] text, int offset, int length) {
        getConsole().print(new String(text, offset, length));
      }

      public void flush() {
      }

      public void close() {
      }
    };
    interpreter = new PythonInterpreter();
    interpreter.set("dispatcher", dispatcher);
  }

  public Expression parse(String text, String name) {
    return new JythonScriptRunner(interpreter, name, this, interpreter.compile(text));
  }
}
