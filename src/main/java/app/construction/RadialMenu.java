/*
 * Draws and tracks a circular menu. Item 0 is the centre label, and items 1 to n fill equal
 * sectors around it. setItems derives the sector count and angles, and setCenter fixes the centre
 * used for labels and hit testing. handleMouse maps pointer positions to a sector number and tells
 * listeners when it changes; paint marks the active sector in red.
 */
package app.construction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

public class RadialMenu {

	/**
	 * Is 0 in the centre, -1 outside the ring, and otherwise the 1-based sector under the pointer.
	 */
	private int activeSector;

	private int sectorCount;

	private double sectorAngle;

	private double startAngle;

	private RadialMenuItem[] sectors;

	private int centerX;

	private int centerY;

	private Vector listeners = new Vector(3);

	private static final Color BACKGROUND_COLOR = new Color(0.0f, 0.0f, 0.0f,
			150 / 255.0f);

	private static final Color RING_COLOR = new Color(0.0f, 0.0f, 0.0f,
			130 / 255.0f);

	private static final Color GUIDE_COLOR = new Color(170 / 255.0f,
			170 / 255.0f, 170 / 255.0f, 170 / 255.0f);

	private static final Color WHITE_COLOR = Color.white;

	private static final Color RED_COLOR = Color.red;

	public RadialMenu(RadialMenuItem[] items) {
		setItems(items);
	}

	public void paint(DrawContext drawer, Graphics g, int x, int y) {
		g.setColor(BACKGROUND_COLOR);
		g.fillOval(x - 120, y - 120, 240, 240);

		g.setColor(RING_COLOR);
		g.drawOval(x - 120, y - 120, 240, 240);

		g.setColor(Color.black);
		g.setFont(FontTheme.titleFont);

		FontMetrics fm = FontTheme.titleMetrics;
		// Labels use centerX and centerY from setCenter, not the x and y passed to paint.
		String txt = sectors[0].getLabel();
		g.drawString(txt, centerX - fm.stringWidth(txt) / 2, centerY
				+ fm.getAscent() / 2);
		g.setColor(GUIDE_COLOR);

		g.drawOval(x - 40, y - 40, 80, 80);

		double a = startAngle;
		Point p, q;
		// Boundary guides run from radius 40 to 80. y is subtracted because screen y grows
		// downward.
		for (int i = 0; i < sectorCount; i++) {
			p = PolarMath.toPoint(a, 40);
			q = PolarMath.toPoint(a, 80);
			g.drawLine(p.x + x, y - p.y, q.x + x, y - q.y);
			a += sectorAngle;
		}

		// Labels start straight up at π/2. With four sectors the boundaries lie at π/4, 3π/4 and
		// so on, so each label sits midway between two.
		a = Math.PI / 2;
		for (int i = 0; i < sectorCount; i++) {
			g.setColor(i == activeSector - 1 ? RED_COLOR : WHITE_COLOR);
			paintSector(drawer, g, i + 1, a);
			a += sectorAngle;
		}
		g.setFont(FontTheme.defaultFont);
	}

	/**
	 * A visible icon is painted offset by labelOffset, and a hidden icon draws its own overlay. An
	 * item without an icon draws its label in the colour paint chose.
	 */
	private void paintSector(DrawContext drawer, Graphics g, int idx, double a) {
		RadialMenuItem s = sectors[idx];
		Point p = PolarMath.toPoint(a, 48);

		Renderable r = s.getIcon();
		if (r != null) {
			if (r.isVisible()) {
				Dimension d = r.getPreferredSize();
				Point q = PolarMath.labelOffset(d.width, d.height, a);
				r.paint(drawer, g, p.x - q.x + centerX, centerY
						- (p.y - q.y));
			} else {
				r.drawOverlay(g, a, 64, sectorAngle, centerX, centerY);
			}
		} else {
			String txt = s.getLabel();
			Point q = PolarMath.labelOffset(g.getFontMetrics().stringWidth(txt), g
					.getFontMetrics().getAscent(), a);
			g.drawString(txt, p.x - q.x + centerX, centerY - (p.y - q.y));
		}
	}

	public void setItems(RadialMenuItem[] items) {
		sectors = items;
		// Item 0 is the centre, so five items give four sectors of π/2, and startAngle = π·2/8 =
		// π/4.
		sectorCount = sectors.length - 1;
		sectorAngle = Math.PI * 2 / sectorCount;
		startAngle = Math.PI * (sectorCount - 2) / (2 * sectorCount);
		activeSector = 0;
	}

	public void addListener(RadialMenuListener l) {
		listeners.addElement(l);
	}

	public void setCenter(int x, int y) {
		centerX = x;
		centerY = y;
	}

	public void handleMouse(MouseEvent e) {
		int dx = e.getX() - centerX;
		int dy = centerY - e.getY();
		int r = PolarMath.radius(dx, dy);
		double a = PolarMath.angle(dx, dy, startAngle);

		int selectedSector = activeSector;
		// Thresholds depend on the current state. From the centre a sector needs radius over 43,
		// and from outside it needs under 129. A sector is left below 37 or above 135.
		if (activeSector == 0) {
			if (r > 43) {
				// Floor of a over sectorAngle, plus one: a = 2.0 with sectorAngle π/2 gives sector
				// 2.
				selectedSector = (int) (a / sectorAngle) + 1;
			}
		} else if (activeSector == -1) {
			if (r < 129) {
				selectedSector = (int) (a / sectorAngle) + 1;
			}

		} else {
			if (r < 37) {
				selectedSector = 0;
			} else if (r > 135) {
				selectedSector = -1;
			} else {
				selectedSector = (int) (a / sectorAngle) + 1;
			}
		}
		// Listeners get the new and the previous sector before activeSector changes.
		if (selectedSector != activeSector) {
			for (Enumeration en = listeners.elements(); en.hasMoreElements();) {
				((RadialMenuListener) en.nextElement()).sectorChanged(selectedSector,
						activeSector);
			}
		}
		activeSector = selectedSector;
	}
}
