package app.construction;

import de.telnetec.geometry.PGElement;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The names of the attributes (styles) of the elements, by the id of their ResultType.
 */
public class AttributeNames {

  private static final Hashtable names = new Hashtable();

  static {
    String[] styles = {"hidden", "defaultstyle", "width", "linesize", "opacity", "colorenabled",
        "color", "alpha", "size", "circledefault", "filled"};
    for (int i = 0; i < styles.length; i++) {
      names.put(new Integer(6 + i), styles[i]);
    }
    names.put(new Integer(45), "angle");
    names.put(new Integer(46), "radius");
    String[] texts = {"showvalue", "decimals", null, "pressed", "released", "script", null, null,
        "label", "relativeto", "anchor", "anchor2"};
    for (int i = 0; i < texts.length; i++) {
      if (texts[i] != null) {
        names.put(new Integer(237 + i), texts[i]);
      }
    }
    names.put(new Integer(226), "value");
    names.put(new Integer(170), "stack");
  }

  private static final String[] tabNames = {"text", "general", "appearance", null, "definition"};

  /**
   * The name of the attribute with the id; an id without a name is named by its number.
   */
  public static String nameOf(int id) {
    String name = (String) names.get(new Integer(id));
    return name == null ? String.valueOf(id) : name;
  }

  /**
   * The name of the inspector's tab with the id.
   */
  public static String tabName(int tab) {
    if (tab < tabNames.length && tabNames[tab] != null) {
      return tabNames[tab];
    }
    return String.valueOf(tab);
  }

  /**
   * The name of a layer of a tab; it is named within its tab.
   */
  public static String layerName(int tab, int layer) {
    return "layer" + layer;
  }

  /**
   * The name the attribute's label is found under.
   */
  public static String labelKey(ResultType type) {
    return nameOf(type.getId());
  }

  /**
   * The type of the element's attribute of that name, or null if it has none.
   */
  public static ResultType typeOf(PGElement element, String name) {
    Vector styles = element.getAttributes();
    for (int i = 0; i < styles.size(); i++) {
      ResultType type = (ResultType) styles.elementAt(i);
      if (nameOf(type.getId()).equals(name)) {
        return type;
      }
    }
    return null;
  }
}
