/*
 * Draws an element's formatted text at its screen point; refreshState caches the point, visibility
 * and text that draw and contains then read, so it must run first.
 */
package app.construction;

import de.telnetec.geometry.PGMElement;

import java.awt.Graphics2D;
import java.awt.Point;

/**
 * View of a measure: its formatted value, written at its position.
 */
public class MeasurePortView extends ElementView {

	public Point screenPoint = new Point();

	public String text = "";

	public MeasurePortView(PGMElement m, DrawContext context) {
		super(m, context);
	}

	public void refreshState() {
		super.refreshState();
		// The element also stays hidden when toPoint reports that its position has no screen
		// point.
		visible = visible && context.transform.toPoint(((PGMElement) element).position, screenPoint);
		text = element.format(Formatter.defaultFormatter);
	}

	public void draw(Graphics2D g) {
		g.setColor(getBaseColor());
		g.setFont(FontTheme.labelFont);
		g.drawString(text, screenPoint.x, screenPoint.y);
	}

	public boolean contains(int x, int y) {
		// The hit box is the text's width wide and runs from the baseline up by the font ascent,
		// since drawString places y at the baseline.
		return x >= screenPoint.x && x <= screenPoint.x + FontTheme.metrics.stringWidth(text)
				&& y <= screenPoint.y && y >= screenPoint.y - FontTheme.ascent;
	}
}
