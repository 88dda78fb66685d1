/*
 * Handle for a Conic that draws an oval marker at its centre, raised by half the text height. The
 * marker's shape depends on the conic's geometry mode, and style modes 2 and 3 add thicker filled
 * rings. refreshState derives the marker box from the centre coordinates set by the superclass
 * refresh, so it must run before draw.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.TextPort;

import java.awt.Graphics2D;

public class PointMarker extends AbstractMarkerHandle {

	public PointMarker(PGElement pe, DrawContext context) {
		super(pe, context);
	}

	public int markerX, markerY, markerWidth, markerHeight;

	public void refreshState() {
		// The superclass refresh runs first so that centerX and centerY are current.
		super.refreshState();

		Conic conic = (Conic) element;

		if (conic.isEuclideanCentred || conic.isHyperbolicMode || conic.isEllipticMode) {
			// Geometry modes get a 12 by 12 circle; otherwise the marker is a 14 by 10 ellipse.
			// With centre (100, 50) and text height 12, the boxes start at (94, 38) and (93, 39).
			markerX = centerX - 6;
			markerY = centerY - TextPort.textHeight / 2 - 6;
			markerWidth = 12;
			markerHeight = 12;

		}
		else {
			markerX = centerX - 7;
			markerY = centerY - TextPort.textHeight / 2 - 5;
			markerWidth = 14;
			markerHeight = 10;
		}

	}

	public void draw(Graphics2D g) {
		super.draw(g);

		// Aktiven-Indicator-Kreis zeichnen

		g.setColor(paintForeground());
		// The offsets are added at draw time and are not stored in the marker box.
		g.drawOval(markerX + offsetX, markerY + offsetY, markerWidth,
				markerHeight);

		int mode = element.styles.mode;

		// Mode 2 fills a ring one pixel larger in the foreground colour, then an oval two pixels
		// smaller in the highlight colour. For a 12 by 12 box these are 14 by 14 and 10 by 10.
		if (mode == 2) {
			g.drawOval(markerX - 1 + offsetX, markerY - 1 + offsetY,
					markerWidth + 2, markerHeight + 2);
			g.fillOval(markerX - 1 + offsetX,
					markerY - 1 + offsetY, markerWidth + 2, markerHeight + 2);
			g.setColor(context.palette
					.getHighlightColor());
			g.drawOval(markerX + 1 + offsetX,
					markerY + 1 + offsetY, markerWidth - 2,
					markerHeight - 2);
			g.fillOval(markerX + 1 + offsetX,
					markerY + 1 + offsetY, markerWidth - 2, markerHeight - 2);
		}

		// Mode 3 does the same with two-pixel margins: 16 by 16 and 8 by 8 for a 12 by 12 box.
		if (mode == 3) {
			g.drawOval(markerX - 2 + offsetX, markerY - 2 + offsetY,
					markerWidth + 4, markerHeight + 4);
			g.fillOval(markerX - 2 + offsetX,
					markerY - 2 + offsetY, markerWidth + 4, markerHeight + 4);
			g.setColor(context.palette
					.getHighlightColor());
			g.drawOval(markerX + 2 + offsetX,
					markerY + 2 + offsetY, markerWidth - 4,
					markerHeight - 4);
			g.fillOval(markerX + 2 + offsetX,
					markerY + 2 + offsetY, markerWidth - 4, markerHeight - 4);
		}

	}
}
