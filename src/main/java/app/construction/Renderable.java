/*
 * Contract for items that give a preferred size, paint at an integer position, report visibility
 * and draw an angular overlay.
 */
package app.construction;

import java.awt.Dimension;
import java.awt.Graphics;

public interface Renderable {

	public Dimension getPreferredSize();

	public void paint(DrawContext context, Graphics g, int x, int y);

	public boolean isVisible();

	public void drawOverlay(Graphics g, double angle, int radius, double sectorAngle, int cx, int cy);
}
