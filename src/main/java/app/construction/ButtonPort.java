/*
 * Draws an element as a 50 by 30 pixel button whose bottom-left corner is the element's screen
 * position. It tests clicks against that box and passes them on to the element in coordinates
 * relative to that corner. refreshState must run before the first draw, because it fetches the
 * painter that fills the button face.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.Dispatcher;

import java.awt.Graphics2D;

/**
 * 
 * a button.
 */
public class ButtonPort extends DockablePGMode {

	private static final Logger logger = Logger
			.getLogger("de.telnetec.ports.PortButton");

	public ButtonPort(PGElement pe, DrawContext context) {
		super(pe, context);
		logger.debug("new portbutton; pgel = " + pe.getClass());
	}

	private Painter buttonRenderer;

	public void refreshState() {
		super.refreshState();
		// The cast requires the element's algorithm to implement Painter; paintButton uses this
		// painter on every draw.
		buttonRenderer = (Painter) element.algorithm;
	}

	/**
	 * The button is painted through paintButton.
	 */
	public void draw(Graphics2D g) {
		paintButton(g);
	}

	public void paintButton(Graphics2D g) {
		int x = (int) super.state.getX();
		// The box reaches 30 pixels upward from the anchor, which makes the anchor its bottom-left
		// corner.
		int y = (int) super.state.getY() - 30;
		g.setColor(context.palette.getShade(0.1));
		g.fillRect(x, y, 50, 30);
		g.drawRect(x, y, 50, 30);
		g.drawRect(x - 1, y - 1, 52, 32);
		g.setColor(context.palette.getShade(0.1));
		g.fillRect(x, y, 50, 30);

		// The border colour is the only part of the drawing that shows whether the button is
		// enabled.
		if (isEnabled()) {
			g.setColor(context.palette.getHighlightColor());
		}
		else {
			g.setColor(context.palette.getTint(0.3));
		}

		g.drawRect(x, y, 50, 30);
		g.drawRect(x - 1, y - 1, 52, 32);
		buttonRenderer.paint(g, x, y, context);
	}

	public boolean contains(int x, int y) {
		int bx = (int) super.state.getX();
		int by = (int) super.state.getY() - 30;

		// The strict comparisons leave out the edges. With the anchor at (100, 200) the box covers
		// x 100..150 and y 170..200, so (100, 185) misses and (101, 185) hits.
		return x > bx && x < bx + 50 && y > by && y < by + 30;
	}

	public int getModeId() {
		return 50;
	}

	public boolean handleClick(Dispatcher dispatcher, int x, int y) {
		// With the anchor at (100, 200), a click at (110, 180) reaches the element as (10, -20),
		// so a point inside the box has a negative y.
		return element.handleClick(dispatcher, (int) (x - super.state.getX()),
				(int) (y - super.state.getY()));
	}

}
