package de.telnetec.ports;

import app.construction.AttributeListener;
import app.construction.TaskQueue;

/**
 * Told after the construction of a dispatcher changed, so that it is computed and shown anew, and
 * the dispatcher's listeners, the inspector among them, show the values in force.
 */
public class ChangeNotifier {

  public void fire(final Dispatcher dispatcher) {
    dispatcher.recalculate();
    TaskQueue.runLater(new Runnable() {
      public void run() {
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
          ((AttributeListener) dispatcher.listeners.elementAt(i)).changed();
        }
      }
    });
  }
}
