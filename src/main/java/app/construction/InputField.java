package app.construction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * A one-line text input. A Ctrl key whose letter a key listener made Greek types that letter
 * instead of doing its usual edit.
 */
public class InputField extends JTextField implements TextInput {

  /**
   * Ctrl+Delete is left to the Edit menu, which deletes the selection wherever the focus is.
   */
  public InputField() {
    getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_DOWN_MASK), "none");
  }

  public void setValue(Object value) {
    setText(String.valueOf(value));
  }

  protected void processComponentKeyEvent(KeyEvent e) {
    if (e.isControlDown() && Character.UnicodeBlock.of(e.getKeyChar()) == Character.UnicodeBlock.GREEK) {
      if (e.getID() == KeyEvent.KEY_TYPED)
        replaceSelection(String.valueOf(e.getKeyChar()));
      e.consume();
    }
  }
}
