package app.construction;

/**
 * Callback receiving an ApplicationWindow.
 */
public interface NodeVisitor {
  void visit(ApplicationWindow applicationWindow);
}
