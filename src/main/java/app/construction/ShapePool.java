package app.construction;

import java.util.Stack;

/**
 * A pool of shapes of one kind: acquire gives one back that was released, or a new one from the
 * factory.
 */
public class ShapePool {

	private ShapeFactory factory;

	private Stack free = new Stack();

	public ShapePool(ShapeFactory factory) {
		this.factory = factory;
	}

	public Shape acquire() {
		return free.isEmpty() ? factory.create() : (Shape) free.pop();
	}

	public void release(Shape s) {
		free.push(s);
	}
}
