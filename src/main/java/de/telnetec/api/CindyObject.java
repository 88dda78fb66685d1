package de.telnetec.api;

import app.construction.ColorKey;
import de.telnetec.geometry.PGElement;

import java.awt.Color;
import java.awt.Toolkit;

/**
 * An element as programs outside the construction handle it: its colour, line size and the texts
 * attached to it by name (the attributes scripts set with attribute(e, key, text)).
 */
public class CindyObject {

  private PGElement element;

  public CindyObject(PGElement element) {
    this.element = element;
  }

  public PGElement getElement() {
    return element;
  }

  public Color getColor() {
    return element.getColor();
  }

  public void setColor(Color color) {
    restyle(color, element.appearance.thickness);
  }

  public void setLineSize(int size) {
    restyle(getColor(), size);
  }

  /**
   * The element gets an appearance of its own, so that the others that share one keep theirs.
   */
  private void restyle(Color color, int thickness) {
    ColorKey key = new ColorKey(color);
    key.size = element.appearance.size;
    key.thickness = thickness;
    element.appearance = key;
  }

  public String getUserAttribute(String key) {
    return element.getAttribute(key);
  }

  public void setUserAttribute(String key, String value) {
    element.attributes.put(key, value);
  }

  /**
   * Shows the element in the colour for the given milliseconds, the given number of times, each
   * time followed by as long in its own colour.
   */
  public void flash(Color color, long millis, int times) {
    ColorKey own = element.appearance;
    for (int i = 0; i < times; i++) {
      setColor(color);
      show(millis);
      element.appearance = own;
      show(millis);
    }
  }

  /**
   * Paints the view at once, since the mouse's jobs run on the thread that paints, and flushes
   * the drawing to the screen before it waits.
   */
  private void show(long millis) {
    element.kernel.view.paintImmediately(element.kernel.view.getVisibleRect());
    Toolkit.getDefaultToolkit().sync();
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
