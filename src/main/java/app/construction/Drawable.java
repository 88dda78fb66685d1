package app.construction;

import java.awt.Graphics2D;

/**
 * Objects implementing this interface are drawable into the 2D graphics
 * output context.
 */
public interface Drawable {

	/**
	 * Paints the background layer.
	 * 
	 * @param g		2D graphics output context into which the drawing is conducted.
	 */
	public void paintBackground(Graphics2D g, DrawContext context);

	/**
	 * Paints the foreground layer.
	 * 
	 * @param g		2D graphics output context into which the drawing is conducted.
	 */
	public void paintForeground(Graphics2D g, DrawContext context);
}
