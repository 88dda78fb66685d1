package de.telnetec.ports;

/**
 * Told after the construction of a dispatcher changed, so that it is computed and shown anew.
 */
public class ChangeNotifier {

  public void fire(Dispatcher dispatcher) {
    dispatcher.recalculate();
  }
}
