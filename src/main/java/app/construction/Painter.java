package app.construction;

import java.awt.Graphics;

/**
 * Painter interface used to draw onto a graphics context.
 *
 */
public interface Painter extends Plugin {
	/**
	 * @param g Graphics to draw with
	 */
	public void paint(Graphics g, int x, int y, DrawContext dctx);
}
