/*
 * Draws and hit-tests a straight wire between two hardware vertices. Its color comes from the
 * value of colorSource when that is set, otherwise from PALETTE at colorIndex. drawHighlight
 * paints a white outline around the line when enabled. writeHardware prints the edge as a hardware
 * block, and register copies the dispatcher's hardware port into hardwarePort.
 */
package app.construction;

import de.telnetec.ports.Dispatcher;

import java.awt.Color;
import java.awt.Graphics;
import java.io.PrintWriter;

/**
 * An edge connecting two hardware vertices. 
 * 
 */
public class WireEdge extends ToggleState {

    /**
     * start and endpoint of this edge.
     */
    public HardwareVertex startVertex, endVertex;

    /**
     * the port this is connected to.
     * this is set by <code>register</code>.
     */
    public HardwarePort hardwarePort;

    /**
     * index into PALETTE, used when no color source is set.
     */
    public int colorIndex = 0;

    /**
     * the shape the color is retrieved from.
     */
    public EngineShape colorSource = null;

    /**
     * @return the EngineShape the color is retrieved from.
     */
    public EngineShape getColorSource() {
        return colorSource;
    }

    /**
     * set the EngineShape the color is retrieved from.
     */
    public void setColorSource(EngineShape s) {
        colorSource = s;
    }

    /**
     * select color via palette.
     */
    public int getColorIndex() {
        return colorIndex;
    }

    /**
     * Shared by every edge; valid indices are 0 to 4, and a larger colorIndex or palette index
     * makes draw throw ArrayIndexOutOfBoundsException.
     */
    public static Color[] PALETTE =
        new Color[] {
            Color.white,
            Color.black,
            Color.blue,
            Color.red,
            Color.lightGray };

    public String toString() {
        return "" + startVertex + "<-->" + endVertex;
    }

    public void drawHighlight(Graphics g) {
        if (isEnabled()) {
            g.setColor(Color.white);
            // The translations add up to offsets (-1,0), then (0,-1), (1,0) and (0,1) from the
            // original origin, so the line is drawn shifted left, up, right and down, and the last
            // translate restores the origin.
            g.translate(-1, 0);
            g.drawLine(
                startVertex.getX(),
                startVertex.getY(),
                endVertex.getX(),
                endVertex.getY());
            g.translate(1, -1);
            g.drawLine(
                startVertex.getX(),
                startVertex.getY(),
                endVertex.getX(),
                endVertex.getY());
            g.translate(1, 1);
            g.drawLine(
                startVertex.getX(),
                startVertex.getY(),
                endVertex.getX(),
                endVertex.getY());
            g.translate(-1, 1);
            g.drawLine(
                startVertex.getX(),
                startVertex.getY(),
                endVertex.getX(),
                endVertex.getY());
            g.translate(0, -1);
        }
    }

    public void draw(Graphics g) {
        EngineShape s = getColorSource();
        if (s != null) {
            final Object val =
                s.getValue();
            if (val instanceof PaletteColor) {
                PaletteColor col = (PaletteColor) val;
                g.setColor(PALETTE[col.getPaletteIndex()]);
            } else {
                // A color source whose value is not a PaletteColor draws the wire black.
                g.setColor(Color.black);
            }
        } else {
            g.setColor(PALETTE[getColorIndex()]);
        }
        g.drawLine(
            startVertex.getX(),
            startVertex.getY(),
            endVertex.getX(),
            endVertex.getY());
    }

    /**
     * Accepts points strictly inside the endpoints' bounding box grown by 6 pixels: for an edge
     * from (10,10) to (50,10) the box is 4<x<56, 4<y<16.
     */
    private boolean isNear(int x, int y) {
        int x1 = startVertex.getX();
        int x2 = endVertex.getX();
        int y1 = startVertex.getY();
        int y2 = endVertex.getY();
        // area where edge can be selected
        // if this is part of the allowed square... great!
        return (
            x > (x1 < x2 ? x1 : x2) - 6
                && x < (x1 < x2 ? x2 : x1) + 6
                && y > (y1 < y2 ? y1 : y2) - 6
                && y < (y1 < y2 ? y2 : y1) + 6);
    }

    public Object hitTest(int px, int py) {
        // (nx, ny) is perpendicular to the edge and d is its length, so e is the point's distance
        // from the infinite line times d, and comparing e with 6*d avoids a division. For an edge
        // from (0,0) to (10,0) and the point (5,4), e is 40 and 6*d is 60, a hit.
        double nx = endVertex.getY() - startVertex.getY();
        double ny = -(endVertex.getX() - startVertex.getX());
        double d = Math.sqrt(nx * nx + ny * ny);
        double e =
            nx * (px - startVertex.getX()) + ny * (py - startVertex.getY());
        if (e < 0.0)
            e = -e;
        // The bounding-box test keeps hits near the segment itself; a zero-length edge gives e = 0
        // and d = 0 and is never hit.
        if (e < 6.0 * d && isNear(px, py)) {
            return this;
        }
        return null;
    }

    public void writeHardware(PrintWriter p) {
        String className = this.getClass().getName();
        int lastDot = className.lastIndexOf(".");
        // Strips the package prefix, so a subclass prints its own name; with no dot, lastIndexOf
        // gives -1 and the whole name is kept.
        String simpleName = className.substring(lastDot + 1, className.length());
        
        p.println("hardware { " + simpleName + "();");
        p.println(
            "   setPos(" + 
                        startVertex.getX() + "," +
                        startVertex.getY() + "," +
                        endVertex.getX() + "," +
                        endVertex.getY() + "," +
                        startVertex.getIndex() + "," + 
                        endVertex.getIndex() + 
                        ");");
        p.println("   }");
    }

    /**
     * stores the hardware port of the dispatcher.
     */
    public void register(Dispatcher dispatcher) {
        hardwarePort = dispatcher.hardwarePort;
    }
}
