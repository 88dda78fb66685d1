package app.construction;

import javax.swing.JTextField;

/**
 * A one-line text input.
 */
public class InputField extends JTextField implements TextInput {

  public void setValue(Object value) {
    setText(String.valueOf(value));
  }
}
