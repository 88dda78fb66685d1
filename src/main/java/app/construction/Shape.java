package app.construction;

import java.awt.Graphics2D;

/**
 * A shape of a display list, drawn through a painter. Shapes come from a pool: recycle hands one
 * back, copy takes another one from the pool.
 */
public abstract class Shape {

	public abstract int getTypeId();

	public abstract void recycle();

	public abstract void draw(Graphics2D g, ShapePainter painter);

	public abstract Shape copy();

	public abstract void copyFrom(Shape s);
}
