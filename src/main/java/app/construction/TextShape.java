/*
 * Pooled drawable text shape: create takes an instance from a shared pool and sets its position
 * and text, recycle returns it, and draw hands x, y and the text to the painter. copy allocates
 * through the same pool, while copyFrom overwrites this instance in place and expects another
 * TextShape.
 */
package app.construction;

import java.awt.Graphics2D;

public class TextShape extends Shape {

	private double x, y;
	private String text;

	private static ShapePool pool= new ShapePool(new ShapeFactory() {
		@Override
		public Shape create() {
			return new TextShape();
		}
	});

	@Override
	public int getTypeId() {
		return 33;
	}

	@Override
	public void recycle() {
		pool.release(this);
	}

	public static TextShape create(final double x, final double y, final String text) {
		final TextShape t= (TextShape) pool.acquire();
		t.setPosition(x, y);
		t.setText(text);
		return t;
	}

	public void setPosition(final double x, final double y) {
		this.x= x;
		this.y= y;
	}

	public void setText(final String s) {
		text= s;
	}

	@Override
	public void draw(final Graphics2D g, final ShapePainter painter) {
		painter.drawText(x, y, text, g);
	}

	@Override
	public Shape copy() {
		return TextShape.create(x, y, text);
	}

	@Override
	public void copyFrom(final Shape s) {
		this.x= ((TextShape) s).x;
		this.y= ((TextShape) s).y;
		this.text= ((TextShape) s).text;
	}
}
