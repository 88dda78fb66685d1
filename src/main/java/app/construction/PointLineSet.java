/*
 * A grouped list whose group 0 holds points and group 1 holds lines. reset clears only the points.
 */
package app.construction;

import java.util.Vector;

public class PointLineSet extends GroupedList {
  public PointLineSet() {
    super(1);
  }
  public void reset() {
    clearGroup(0);
  }
  public Vector getPoints() {
    return group(0);
  }

  public Vector getLines() {
    return group(1);
  }
  
}
