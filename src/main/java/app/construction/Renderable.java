package app.construction;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Implemented by things that report a preferred size, paint into a DrawContext and draw an
 * overlay.
 */
public interface Renderable {

	public Dimension getPreferredSize();

	public void paint(DrawContext f, Graphics g, int width, int height);

	public boolean isVisible();

	public void drawOverlay(Graphics g, double xa, int cx, double ya, int cy, int halfSize);
}
