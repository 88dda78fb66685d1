package app.construction;

import de.telnetec.geometry.PGElement;

import java.util.Vector;

/**
 * The names of the attributes (styles) of the elements, by the id of their ResultType.
 */
public class AttributeNames {

  private static final String[] names = {null, null, null, null, null, null, "hidden",
      "defaultstyle", "width", "linesize", "opacity", "colorenabled", "color", "alpha", "size",
      "circledefault", "filled"};

  /**
   * The name of the attribute with the id; an id without a name is named by its number.
   */
  public static String nameOf(int id) {
    if (id < names.length && names[id] != null) {
      return names[id];
    }
    return String.valueOf(id);
  }

  /**
   * The type of the element's attribute of that name, or null if it has none.
   */
  public static ResultType typeOf(PGElement element, String name) {
    Vector styles = element.getStyles();
    for (int i = 0; i < styles.size(); i++) {
      ResultType type = (ResultType) styles.elementAt(i);
      if (nameOf(type.getId()).equals(name)) {
        return type;
      }
    }
    return null;
  }
}
