package app.construction;

import java.awt.Color;

/**
 * How a field is drawn, see ScriptCanvas.plot.
 */
public class NeedleStyle {

  public double factor;

  public double needleSize;

  public double resolution;

  public double jitter;

  public double move;

  /**
   * 0 draws needles, 1 stream lines.
   */
  public int streamMode;

  public Color color1;

  public Color color2;

  public boolean useColorExpression;

  public ScriptValue colorExpression;
}
