/*
 * Paints a stack of items as a column of 15-pixel cells under a header row with a down arrow and
 * an up arrow, leaving each item's look to subclasses through drawItem. getHeight follows the
 * stack size, so the painted column grows and shrinks with push, pop and clear. createHandler
 * wraps the painting in a component whose one boolean attribute switches painting on or off.
 */
package app.construction;

import de.telnetec.geometry.StringPGPair;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.util.Stack;
import java.util.Vector;

public abstract class StackView implements Overlay
{

	public static final ResultType DEFAULT_STYLE =
			new ResultType(7, 0, 11, 170);

	public Stack items = new Stack();

	/**
	 * Each call builds a new handler with its own enabled flag, starting true; its mouse listeners
	 * are empty adapters.
	 */
	public MouseHandlerSource createHandler() {
		return new MouseHandlerSource() {

			private boolean enabled = true;

			// styles
			private Vector attributes = new Vector(1);

			private MouseListener mouseListener = new MouseAdapter() {
			};

			private MouseMotionListener mouseMotionListener =
					new MouseMotionAdapter() {
					};
			private EmptyComponent paintable =
					new EmptyComponent() {
						public void paint(Graphics g) {
							if (enabled) {
								StackView.this.paintStack((Graphics2D) g);
							}
						}

						// Recomputed on each call, so the preferred size tracks the current item
						// count.
						public Dimension getPreferredSize() {
							return new Dimension(StackView.this.getWidth(),
									StackView.this.getHeight());
						}
					};
			{
				attributes.add(DEFAULT_STYLE);
			}

			public Vector getAttributes() {
				return attributes;
			}

			public void setAttribute(StringPGPair path, StringPGPair value) {
				AttributeSupport.setAttribute(this, path, value);
			}

			public void setStringAttribute(String attrib, String value) {
				AttributeSupport.setStringAttribute(this, attrib, value);
			}

			// Only attribute id 170 is accepted, setting enabled from the value's boolean; every
			// other id throws AttributeException, and query does the same.
			public void apply(ResultType d, AttributeValue value)
					throws InvalidValueException, AttributeException {
				switch (d.getId()) {
					case 170:
						enabled = value.getBoolean();
						return;
					default:
						throw new AttributeException(this, d, value);
				}
			}

			public Object query(ResultType d, QueryArgs args)
					throws AttributeException {
				switch (d.getId()) {
					case 170:
						return enabled ? Boolean.TRUE : Boolean.FALSE;
					default:
						throw new AttributeException(this, d, null);
				}
			}

			public AttributedObject[] getChildren() {
				return AttributedObject.EMPTY;
			}

			public void removeListener(AttributeListener listener) {
			}

			public void addListener(AttributeListener listener) {
			}

			public Widget getMouseHandler() {
				return paintable;
			}

			public MouseListener getMouseListener() {
				return mouseListener;
			}

			public MouseMotionListener getMouseMotionListener() {
				return mouseMotionListener;
			}
		};
	}

	public Point getLocation() {
		return new Point(5, 5);
	}

	/**
	 * Space to the left of the view; subclasses may override.
	 */
	public int getLeftInset() {
		return 0;
	}

	/**
	 * One header row plus one row per item: three items give 60 pixels.
	 */
	public int getHeight() {
		return (items.size() + 1) * 15;
	}

	public int getWidth() {
		return 30;
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public void clear() {
		items.clear();
	}

	public void push(Object a) {

		items.push(a);
	}

	/**
	 * pop and peek on an empty stack throw java.util.EmptyStackException.
	 */
	public Object pop() {
		return items.pop();
	}

	public Object peek() {
		return items.peek();
	}

	public void paintStack(Graphics2D gg) {
		int leftX = 0;
		int rightX = leftX + getWidth();
		int topY = 0;
		int bottomY = topY + getHeight();

		// fill
		gg.setColor(Color.lightGray);
		// The fill starts below the header and is one pixel wider and taller than the outline, so
		// it covers the right and bottom border lines before they are drawn.
		gg.fillRect(leftX, topY + 15, rightX - leftX + 1, bottomY - topY - 15
				+ 1);

		// draw
		gg.setColor(Color.black);
		gg.drawLine(leftX, topY + 15, leftX, bottomY);
		gg.drawLine(rightX, topY + 15, rightX, bottomY);
		for (int y = 1; y <= items.size() + 1; y++) {
			int lineY = topY + y * 15;
			gg.drawLine(leftX, lineY, rightX, lineY);
		}

		// Index 0 is the bottom of the stack and lands in the lowest cell; with three items the
		// top item gets y = 15, directly under the header.
		for (int i = 0; i < items.size(); i++) {
			drawItem(gg, items.get(i), leftX, topY + (items.size() - i) * 15,
					15 - 4, 15);
		}

		drawArrow(gg, leftX, topY);

	}

	public void drawArrow(Graphics2D gg, int leftX, int topY) {
		// The down arrow sits at 40% of the width and the up arrow at 60%, giving x = 12 and 18
		// for the width of 30.
		int x = (int) (leftX + getWidth() * 0.4);
		int bottomY = topY + 15 - 2;
		gg.drawLine(x, topY, x, bottomY);
		gg.drawLine(x, bottomY, x - 4, bottomY - 4);
		gg.drawLine(x, bottomY, x + 4, bottomY - 4);

		x = (int) (leftX + getWidth() * 0.6);
		gg.drawLine(x, topY, x, bottomY);
		gg.drawLine(x, topY, x - 4, topY + 4);
		gg.drawLine(x, topY, x + 4, topY + 4);
	}

	public abstract void drawItem(Graphics2D g, Object item, int x, int y,
			int width, int height);

}
