package app.construction;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A message for the user in a window of its own, with the look of a JOptionPane message type.
 */
public class MessageDialog {

  public static void show(String title, String message, boolean modal, Object parent, int type) {
    JDialog dialog = new JOptionPane(message, type).createDialog((Component) parent, title);
    dialog.setModal(modal);
    dialog.setVisible(true);
  }
}
