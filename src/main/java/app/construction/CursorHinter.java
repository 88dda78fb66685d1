/*
 * Draws an arrow-shaped cursor marker in the foreground: a black filled polygon with a white
 * outline, both kept at the point last passed to moveTo.
 */
package app.construction;

import org.apache.log4j.Logger;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;

public class CursorHinter implements Drawable {
    public Point lastPoint;
    public Polygon cursorShape;
    public static Logger log = Logger.getLogger("de.telnetec.ports.CursorHinter");

    public Polygon cursorOutline;

    public CursorHinter() {
        lastPoint = new Point();
        // Vertices are relative to the arrow tip at (0,0), which matches lastPoint's starting
        // value, so both stay in step from the first move.
        cursorShape = new Polygon(
                new int[] { 0, 0, 4, 8, 10, 6, 11, 0 },
                new int[] { 0, 15, 11, 19, 19, 10, 10, 0 }, 8);
        cursorOutline = new Polygon(
                new int[] { 0, 0, 4, 8, 10, 6, 11, 0 },
                new int[] { 0, 15, 11, 19, 19, 10, 10, -1 }, 8);
    }

    public void paintBackground(Graphics2D graphics2d, DrawContext drawContext) {
    }

    /**
     * The outline is drawn after the fill so its white edge stays visible over the black.
     */
    public void paintForeground(Graphics2D graphics2d, DrawContext drawContext) {
        graphics2d.setColor(Color.black);
        graphics2d.fillPolygon(cursorShape);
        graphics2d.setColor(Color.white);
        graphics2d.drawPolygon(cursorOutline);
    }

    /**
     * Polygons are shifted by the difference from lastPoint rather than placed absolutely, so
     * lastPoint must follow every move; e.g. moving to (5,3) shifts both by (5,3), then moving to
     * (6,3) shifts them by (1,0).
     */
    public void moveTo(int x, int y) {
        int dx = x - lastPoint.x;
        int dy = y - lastPoint.y;
        lastPoint.move(x, y);
        cursorShape.translate(dx, dy);
        cursorOutline.translate(dx, dy);
    }
}
