package app.construction;

import javax.swing.JTextArea;

/**
 * The output area of the script console: the compiler prints results, warnings and errors here.
 */
public class Console extends JTextArea {

  /**
   * Set to stop a running calculation; loops test it through checkAborted.
   */
  public boolean aborted;

  public Console() {
    setEditable(false);
  }

  public void print(String text) {
    append(text);
  }

  public void println(String text) {
    append(text + "\n");
  }

  public void printError(String text) {
    println(text);
  }

  /**
   * Lists a script that ran from outside the console, as the console lists a typed one; error
   * marks one that failed.
   */
  public void add(String script, boolean error) {
    if (error)
      printError("> " + script);
    else
      println("> " + script);
  }
}
