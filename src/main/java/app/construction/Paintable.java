/*
 * A Drawable updated through a stroke manager and painted in separate background and foreground
 * passes.
 */
package app.construction;

import java.awt.Graphics2D;

public interface Paintable extends Drawable{
	public void update(StrokeManager uc);
	public void paintBackground(Graphics2D g, DrawContext dc);
	public void paintForeground(Graphics2D g, DrawContext dc);
}
