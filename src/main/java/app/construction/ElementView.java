package app.construction;

import de.telnetec.geometry.PGElement;

import de.telnetec.ports.Dispatcher;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The view of one element in one DrawContext. refreshState brings the screen state up to date
 * with the element; draw paints it when visible; contains tells whether a pixel hits it.
 */
public abstract class ElementView implements ElementHolder {

  public PGElement element;

  public DrawContext context;

  public boolean visible = true;

  /**
   * The element's data, taken when the view registers (DockablePGMode.register).
   */
  public Object pgData;

  /**
   * The element a reference view shows, or null (ReferenceElement).
   */
  public PGElement referenced;

  /**
   * While set, the decorations of the view draw no highlight outline.
   */
  public boolean suppressed;

  /**
   * Set when the view's element belongs to another view.
   */
  public boolean foreignPort;

  /**
   * Draws the view's lines in its style.
   */
  public PolylineRenderer renderer = new PolylineRenderer();

  /**
   * The screen points of the element, e.g. the two end points of a segment.
   */
  public MutablePoint[] points = new MutablePoint[0];

  public ElementView(PGElement element, DrawContext context) {
    this.element = element;
    this.context = context;
  }

  /**
   * Puts this view into its context's list of painted views.
   */
  public void register() {
    context.addView(this);
  }

  public boolean needsUpdate() {
    return true;
  }

  public void refreshState() {
    visible = element.isVisible() && getColorKey().isVisible();
  }

  public void reset() {
  }

  public void draw(Graphics2D g) {
  }

  public boolean contains(int x, int y) {
    return false;
  }

  /**
   * Views of lower priority are painted first, under the others.
   */
  public int getPriority() {
    return 1;
  }

  public ColorKey getColorKey() {
    return element.appearance;
  }

  public Color computeColor() {
    return getColorKey().getColor();
  }

  public int computeSize() {
    return getColorKey().getSize();
  }

  public boolean isHighlighted() {
    return element.selected;
  }

  public boolean isFilled() {
    return getColorKey().filled;
  }

  public boolean hasOutline() {
    return isHighlighted();
  }

  public Color getNormalColor() {
    return computeColor();
  }

  public Color getHighlightColor() {
    return context.palette.getHighlightColor();
  }

  /**
   * The colour the element is painted in: the highlight colour while it is selected.
   */
  public Color getBaseColor() {
    return isHighlighted() ? getHighlightColor() : getNormalColor();
  }

  public Color getFillColor() {
    return getColorKey().getColor();
  }

  public Color getOutlineColor() {
    return isHighlighted() ? getHighlightColor() : context.palette.getForeground();
  }

  public MutablePoint getPoint(int i) {
    return points[i];
  }

  public int count() {
    return points.length;
  }

  public DrawContext getPort() {
    return context;
  }

  public void register(PaintableElement decoration) {
    decoration.setOwner(this);
  }

  public boolean isEnabled() {
    return context.isEnabled();
  }

  /**
   * True when (x, y) lies within 3 pixels of the segment from (x1, y1) to (x2, y2).
   */
  protected static boolean isNear(int x, int y, int x1, int y1, int x2, int y2) {
    double dx = x2 - x1;
    double dy = y2 - y1;
    double len2 = dx * dx + dy * dy;
    double t = len2 == 0 ? 0 : ((x - x1) * dx + (y - y1) * dy) / len2;
    t = Math.max(0, Math.min(1, t));
    double ex = x1 + t * dx - x;
    double ey = y1 + t * dy - y;
    return ex * ex + ey * ey <= 9;
  }

  /**
   * Adds to the menu a menu that selects one of the elements of the table, each offered under its
   * label.
   */
  public static void addSelectionMenu(final Dispatcher dispatcher, PopupMenu menu, Hashtable table,
      DrawContext source) {
    Menu select = new Menu(Messages.translateKey("select"));
    for (Enumeration e = table.keys(); e.hasMoreElements();) {
      final PGElement el = (PGElement) e.nextElement();
      MenuItem item = new MenuItem((String) table.get(el));
      item.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ev) {
          dispatcher.construction.deselectAll();
          dispatcher.construction.setSelected(el, true);
          Dispatcher.notifier.fire(dispatcher);
        }
      });
      select.add(item);
    }
    menu.add(select);
  }

  /**
   * The width of the element's decorations follows the zoom.
   */
  public boolean hasFixedWidth() {
    return false;
  }
}
