package app.construction;

import java.awt.Color;

/**
 * The appearance of an element: its colour, point size, line thickness and whether it is shown.
 * NONE marks elements that are never drawn; DEFAULT is the standard appearance.
 */
public class ColorKey {

  public static final ColorKey NONE = new ColorKey(null);

  public static final ColorKey DEFAULT = new ColorKey(Color.blue);

  public Color color;

  /**
   * Radius of a point in pixels.
   */
  public int size = 3;

  /**
   * Width of a line in pixels.
   */
  public int thickness = 1;

  /**
   * Width of the border of a filled shape in pixels; 0 for none.
   */
  public int borderWidth = 1;

  public boolean filled;

  public boolean hidden;

  public boolean colorEnabled = true;

  /**
   * How strongly the element is shown highlighted; 0 is not at all.
   */
  public int highlight;

  /**
   * The kind of line, 0 solid; the views draw every kind solid.
   */
  public int lineType;

  /**
   * Opacity in percent; the views take the element's opacity.
   */
  public int opacity = 100;

  /**
   * The layer the element lies in; the views draw in the order of the elements.
   */
  public int layer;

  public ColorKey(Color color) {
    this.color = color;
  }

  public Color getColor() {
    return color;
  }

  /**
   * Takes the colour of that number among the colours offered for new elements.
   */
  public void setColorIndex(int index) {
    color = new Palette().colors[index];
  }

  public int getSize() {
    return size;
  }

  public void setPointSize(int size) {
    this.size = size;
  }

  public int getLineWidth() {
    return thickness;
  }

  public void setLineSize(int thickness) {
    this.thickness = thickness;
  }

  public void setLineType(int lineType) {
    this.lineType = lineType;
  }

  public void setOpacity(int opacity) {
    this.opacity = opacity;
  }

  public void setLayer(int layer) {
    this.layer = layer;
  }

  public int getBorderWidth() {
    return borderWidth;
  }

  public boolean isHidden() {
    return hidden;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  public boolean isColorEnabled() {
    return colorEnabled;
  }

  public void setColorEnabled(boolean colorEnabled) {
    this.colorEnabled = colorEnabled;
  }

  public boolean isVisible() {
    return this != NONE && !hidden;
  }
}
