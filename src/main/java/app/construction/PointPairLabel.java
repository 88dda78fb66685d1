/*
 * Function node over two parent elements that creates one StyleElement child and paints a small
 * widget. The widget shows the two parents' names stacked and a circle filled yellow while the
 * child's labelStyle flag is set. setParents binds the parents, and createElements builds the
 * child and caches its flag. paint reads both, so both must run before painting.
 */
package app.construction;

import de.telnetec.algorithms.Definable;
import de.telnetec.geometry.PGElement;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class PointPairLabel extends BaseFunction implements Definable, Painter {

  public FlagValue labelStyle;
  public PGElement firstPoint;
  public PGElement secondPoint;
  public StyleElement styleElement;
  public boolean firstFree;
  public boolean secondFree;

  public void clearState() {
  }

  /**
   * When a parent is a StyleElement, its own labelStyle flag overrides isFree.
   */
  public void updateFreeFlags() {
    firstFree = firstPoint.isFree();
    if (firstPoint instanceof StyleElement)
      firstFree = ((StyleElement) firstPoint).labelStyle.value;

    secondFree = secondPoint.isFree();
    if (secondPoint instanceof StyleElement)
      secondFree = ((StyleElement) secondPoint).labelStyle.value;
  }

  public void setParents(PGElement elements[]) {
    this.parents = elements.clone();

    // With fewer than two elements the index error is printed and the fields keep their earlier
    // values; with one element only firstPoint changes.
    try {
      firstPoint = this.parents[0];
      secondPoint = this.parents[1];
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public PGElement[] createElements() {
    PGElement results[] = new PGElement[1];

    results[0] = new StyleElement();
    styleElement = (StyleElement) results[0];
    labelStyle = ((StyleElement) results[0]).labelStyle;

    results[0].algorithm = this;

    children = results;
    return results;
  }

  public void drawExtras(Graphics g, int x, int y, DrawContext drawcontext) {

  }

  public void paint(Graphics g, int x, int y, DrawContext drawcontext) {
    g.setColor(drawcontext.palette.getTint(0.8D));

    g.setFont(FontTheme.labelFont);

    drawExtras(g, x, y, drawcontext);

    // drawLabel shifts by (-8, +14), so the names start at x+1 on rows y+12 and y+26.
    drawLabel(x + 9, y - 2, parents[0], drawcontext, g);
    drawLabel(x + 9, y + 12, parents[1], drawcontext, g);


    if (labelStyle.value)
      g.setColor(Color.yellow);
    else
      g.setColor(drawcontext.palette.getShade(0.1D));
    g.fillOval(x + 6 + 35, y + 12, 6, 6);

    g.setColor(drawcontext.palette.getForeground());
    g.drawOval(x + 6 + 35, y + 12, 6, 6);
  }


  private void drawLabel(int x, int y, PGElement el, DrawContext drawcontext, Graphics g) {
    Font tmpFont = g.getFont();
    g.setFont(FontTheme.smallFont);
    g.setColor(drawcontext.palette.getForeground());
    g.drawString(el.name, x - 8, y + 14);
    g.setFont(tmpFont);
  }

  public void applyConstruction(ElementFactory factory) {
    setParents(factory.createElements());
  }

  public boolean isConstructible(ElementFactory factory) {
    // Requires exactly two elements, although getParentCount reports 0.
    return factory.size() == 2;
  }

  public int getParentCount(ElementFactory factory) {
    return 0;
  }

}
