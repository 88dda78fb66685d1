package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.StringPGPair;
import de.telnetec.ports.Dispatcher;

import java.awt.Graphics2D;
import java.awt.Menu;
import java.awt.PopupMenu;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * A view on the construction: the component the elements are drawn into. Each element has one
 * ElementView here; the Drawables paint behind and in front of them.
 */
public abstract class DrawContext extends JComponent implements AttributedObject {

  public Palette palette = new Palette();

  /**
   * Maps between the pixels of this view and the world coordinates.
   */
  public Projection transform;

  /**
   * The state of the view that elements placed in it keep: the Euclidean view's is its projection;
   * the other views keep the default zoom.
   */
  public Projection view = new EuclideanProjection();

  /**
   * True while the user edits in this view; unclosed polygons are shown then.
   */
  public boolean editing;

  /**
   * Makes the view of each element.
   */
  public ElementViewFactory factory;

  /**
   * The registered views, by ascending priority.
   */
  public Vector views = new Vector();

  private Hashtable viewOf = new Hashtable();

  private Vector drawables = new Vector();

  /**
   * A drawable that is there already stays there once.
   */
  public void addDrawable(Drawable d) {
    if (!drawables.contains(d)) {
      drawables.addElement(d);
    }
    repaint();
  }

  public void removeDrawable(Drawable d) {
    drawables.removeElement(d);
    repaint();
  }

  /**
   * Adds the view behind the views of higher priority.
   */
  public void addView(ElementView v) {
    int i = views.size();
    while (i > 0 && ((ElementView) views.elementAt(i - 1)).getPriority() > v.getPriority()) {
      i--;
    }
    views.insertElementAt(v, i);
  }

  /**
   * Gives each element of the list that has no view here its view, drops the views of the
   * elements that are gone, and repaints.
   */
  public void refresh(Vector elements) {
    for (int i = 0; i < elements.size(); i++) {
      PGElement el = (PGElement) elements.elementAt(i);
      if (viewOf.get(el) == null) {
        ElementView v = el.accept(factory);
        // a factory may give a kind no view in this view
        if (v != null) {
          viewOf.put(el, v);
          v.register();
        }
      }
    }
    for (int i = views.size() - 1; i >= 0; i--) {
      ElementView v = (ElementView) views.elementAt(i);
      if (!elements.contains(v.element)) {
        views.removeElementAt(i);
        viewOf.remove(v.element);
      }
    }
    repaint();
  }

  /**
   * Puts the elements hit at the pixel into hits, the topmost first.
   */
  public void collectHits(ElementFactory hits, int x, int y) {
    hits.clear();
    for (int i = views.size() - 1; i >= 0; i--) {
      ElementView v = (ElementView) views.elementAt(i);
      if (isHit(v, x, y)) {
        hits.add(v.element);
      }
    }
  }

  /**
   * Adds the elements hit at the pixel that the filter accepts to the list, the topmost first.
   */
  public void collectHits(List list, ElementFilter filter, int x, int y) {
    for (int i = views.size() - 1; i >= 0; i--) {
      ElementView v = (ElementView) views.elementAt(i);
      if (isHit(v, x, y) && filter.accepts(v.element)) {
        list.add(v.element);
      }
    }
  }

  /**
   * Gives the click to the topmost button hit at the pixel; false when none took it.
   */
  public boolean handleClick(Dispatcher dispatcher, int x, int y) {
    for (int i = views.size() - 1; i >= 0; i--) {
      ElementView v = (ElementView) views.elementAt(i);
      if (v instanceof ButtonPort && isHit(v, x, y)) {
        return ((ButtonPort) v).handleClick(dispatcher, x, y);
      }
    }
    return false;
  }

  /**
   * The menu of the view itself: the modes, each under its menu.
   */
  public PopupMenu createMenu(Dispatcher dispatcher) {
    PopupMenu menu = new PopupMenu();
    Vector menus = dispatcher.modeFactory.createMenus(this);
    for (int i = 0; i < menus.size(); i++) {
      menu.add((Menu) menus.elementAt(i));
    }
    return menu;
  }

  private boolean isHit(ElementView v, int x, int y) {
    if (v.needsUpdate()) {
      v.refreshState();
    }
    return v.visible && v.element.isPickable() && v.contains(x, y);
  }

  /**
   * The paint cycle: the Drawables' backgrounds, the views in priority order, then the
   * Drawables' foregrounds.
   */
  protected void paintElements(Graphics2D g) {
    for (int i = 0; i < drawables.size(); i++) {
      ((Drawable) drawables.elementAt(i)).paintBackground(g, this);
    }
    for (int i = 0; i < views.size(); i++) {
      ElementView v = (ElementView) views.elementAt(i);
      if (v.needsUpdate()) {
        v.refreshState();
      }
      if (v.visible) {
        v.draw(g);
      }
    }
    for (int i = 0; i < drawables.size(); i++) {
      ((Drawable) drawables.elementAt(i)).paintForeground(g, this);
    }
  }

  /**
   * A view has no attributes of its own, and so no attribute changes to tell.
   */
  public Vector getAttributes() {
    return new Vector();
  }

  public Object query(ResultType type, QueryArgs args) throws AttributeException {
    throw new AttributeException(this, type, null);
  }

  public void apply(ResultType type, AttributeValue value) throws InvalidValueException,
      AttributeException {
    throw new AttributeException(this, type, value);
  }

  public AttributedObject[] getChildren() {
    return AttributedObject.EMPTY;
  }

  public void addListener(AttributeListener listener) {
  }

  public void removeListener(AttributeListener listener) {
  }

  public void setAttribute(StringPGPair attr, StringPGPair value) {
    AttributeSupport.setAttribute(this, attr, value);
  }

  public void setStringAttribute(String attr, String value) {
    AttributeSupport.setStringAttribute(this, attr, value);
  }

  /**
   * The text the view puts before a name, or before its own value for null: none.
   */
  public String prefixFor(String name) {
    return "";
  }

  /**
   * The view that owns the elements it shows: this one.
   */
  public DrawContext getPort() {
    return this;
  }
}
