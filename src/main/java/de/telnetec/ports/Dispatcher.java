package de.telnetec.ports;

import app.construction.DrawContext;
import app.construction.ObservableValue2;

/**
 * Central object of one running construction: it holds the view and the status text.
 */
public class Dispatcher {

  /**
   * The view the construction is shown in.
   */
  public DrawContext view;

  /**
   * Text of the status bar.
   */
  public ObservableValue2 status = new ObservableValue2("status");

  public void showStatus(String text) {
    status.setValue(text);
  }
}
