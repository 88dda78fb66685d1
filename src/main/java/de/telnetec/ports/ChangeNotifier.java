package de.telnetec.ports;

import app.construction.TaskQueue;

/**
 * Told after the construction of a dispatcher changed, so that it is computed and shown anew, and
 * the inspector shows the values in force.
 */
public class ChangeNotifier {

  public void fire(final Dispatcher dispatcher) {
    dispatcher.recalculate();
    TaskQueue.runLater(new Runnable() {
      public void run() {
        dispatcher.inspector.attrListener.changed();
      }
    });
  }
}
