/*
 * Callback that is handed a Window to act on.
 */
package app.construction;

import java.awt.Window;

public interface NodeVisitor {
  void visit(Window applicationWindow);
}
