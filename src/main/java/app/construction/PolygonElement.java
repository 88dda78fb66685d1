/*
 * Screen view of a PolygonGeometry. The constructor projects the vertices once to size polygon.
 * refreshState reprojects them in place, splits them into up to two closed parts and updates
 * visibility. draw fills and outlines each part, and contains tests both parts, but only for
 * filled elements. The vertex count is fixed at construction, so vertices added later are not
 * drawn.
 */
package app.construction;

import de.telnetec.geometry.PGElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;

public class PolygonElement extends ElementView {

    public int vertexCount;
    public Polygon polygon = new Polygon();
    public Polygon secondShape = new Polygon();

    public Point screenPoint = new Point();

    public PolygonElement(PGElement pgelement, DrawContext drawcontext) {
        super(pgelement, drawcontext);
        vertexCount = ((PolygonGeometry) element).vertices.size();

        // addPoint sizes the polygon's coordinate arrays here; refreshState then overwrites them
        // in place rather than rebuilding.
        for (int i = 0; i < vertexCount; i++) {
            context.transform.toPoint(((PhysicalElement) ((PolygonGeometry) element).vertices
                    .elementAt(i)).position, screenPoint);
            polygon.addPoint(screenPoint.x, screenPoint.y);
        }

    }

    public void refreshState() {
        PolygonGeometry polygongeometry = (PolygonGeometry) element;
        // A shown polygon is visible when it is closed, or while the context is editing.
        visible = polygongeometry.shown
                && (polygongeometry.closed || context.editing);

        for (int i = 0; i < vertexCount; i++) {
            context.transform.toPoint(((PhysicalElement) polygongeometry.vertices
                    .elementAt(i)).position, screenPoint);
            polygon.xpoints[i] = screenPoint.x;
            polygon.ypoints[i] = screenPoint.y;
        }
        // Each part is closed on its own, back to its first vertex: polygon is the first part,
        // secondShape the second of a star made of two.
        int n = vertexCount / polygongeometry.parts;
        // Example: 10 vertices in 2 parts give n = 5, so secondShape gets vertices 5 to 9 plus 5
        // again, and polygon keeps 0 to 4 plus 0. With one part secondShape stays empty; zero
        // parts throws ArithmeticException.
        secondShape.reset();
        for (int i = n; i < vertexCount; i++) {
            secondShape.addPoint(polygon.xpoints[i], polygon.ypoints[i]);
        }
        if (n < vertexCount) {
            secondShape.addPoint(polygon.xpoints[n], polygon.ypoints[n]);
        }
        // secondShape must be copied first, because the closing vertex added next is written over
        // index n.
        polygon.npoints = n;
        polygon.addPoint(polygon.xpoints[0], polygon.ypoints[0]);
        // The arrays were edited directly, so the cached bounds must be discarded.
        polygon.invalidate();

    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public Color computeColor() {
        return element.resolveColor(getColorKey(), context.getBackground());
    }

    @Override
    public void draw(Graphics2D g) {
        draw(g, polygon, polygon.npoints);
        draw(g, secondShape, secondShape.npoints);
    }

    /**
     * One closed part of the polygon, its first vertex repeated at its end.
     */
    private void draw(Graphics2D g, Polygon polygon, int vertexCount) {
        Color color = getBaseColor();
        // Nothing is drawn unless the element is highlighted or filled. The outline stroke is one
        // unit wider than the line width, and the border stroke in the fill color is drawn over
        // it.
        if (isHighlighted() || isFilled()) {
          g.setColor(color);
          g.fillPolygon(polygon);

          if (hasOutline()) {
            g.setColor(getOutlineColor());
            PolylineRenderer.drawPolyline(g,
                    polygon.xpoints, polygon.ypoints, vertexCount,
                    element.appearance.getLineWidth() + 1);
            if (((PolygonGeometry) element).appearance.getBorderWidth() > 0) {
              g.setColor(getFillColor());
              PolylineRenderer.drawPolyline(g,
                      polygon.xpoints, polygon.ypoints, vertexCount,
                      element.appearance.getLineWidth());
            }
          } else if (((PolygonGeometry) element).appearance.getBorderWidth() > 0) {
            g.setColor(getFillColor());
            PolylineRenderer.drawPolyline(g,
                    polygon.xpoints, polygon.ypoints, vertexCount,
                    element.appearance.getLineWidth());
          }
        }
    }

	@Override
	public boolean contains(int x, int y) {
		if (!isFilled()) {
			return false;
		}
		polygon.getBounds();
		if (secondShape.contains(x, y)) {
			return true;
		}
		return polygon.contains(x, y);
	}
}
