package app.construction;

import de.telnetec.math.Vec;

/**
 * The field ScriptCanvas.plot draws: its value and colour at world points (y down).
 */
public interface FieldCallback {

  public void begin();

  public void end();

  /**
   * The colour [r, g, b] at v, where the field has the value, or null for the style's colours.
   */
  public ComplexMatrix colorAt(Vec v, MutablePoint value);

  /**
   * The field's vector at v, in script coordinates (y up).
   */
  public MutablePoint valueAt(Vec v);
}
