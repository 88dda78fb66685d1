/*
 * Draws an entry between two points: a highlight pass, colored by highlight state, only when
 * highlighted or its color key is visible, then always the line in borderColor above it.
 */
package app.construction;

import java.awt.Color;
import java.awt.Graphics2D;

public class ShapeRenderer
{

	public static void drawEntry(Graphics2D g, MutablePoint p1,
			MutablePoint p2, int width, Color borderColor, ElementView ev) {
		ColorKey colorKey = ev.getColorKey();
		if (ev.isHighlighted() || colorKey.isVisible()) {
			Color color =
					ev.isHighlighted() ? ev.getHighlightColor()
							: ev.getNormalColor();
			g.setColor(color);
			PolylineRenderer.drawHighlight(g, p1, p2, width, ev.getColorKey(),
					ev.renderer.getStyle());
		}
		g.setColor(borderColor);
		PolylineRenderer.drawLine(g, p1, p2, width, ev.getColorKey(),
				ev.renderer.getStyle());
	}

}
