package app.construction;

import java.util.Vector;

/**
 * Lists of entries in numbered groups, 0 up to the last group.
 */
public class GroupedList {

  private Vector[] groups;

  public GroupedList(int lastGroup) {
    groups = new Vector[lastGroup + 1];
    for (int i = 0; i < groups.length; i++)
      groups[i] = new Vector();
  }

  public Vector group(int i) {
    return groups[i];
  }

  public void clearGroup(int i) {
    groups[i].removeAllElements();
  }
}
