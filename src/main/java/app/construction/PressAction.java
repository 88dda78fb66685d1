package app.construction;

import de.telnetec.math.Vec;

import java.awt.event.MouseEvent;

/**
 * A mouse press handed to a mode through the job queue; recycled through a shared pool.
 */
public class PressAction extends PointerTool {
	private static ObjectPool pool = new ObjectPool(new Factory() {
		public Task create() {
			return new PressAction();
		}
	});

	public static Task obtain(AbstractMode mode, MouseEvent e, Vec v, DrawContext d) {
		PointerTool task = (PointerTool) pool.acquire();
		task.start(mode, e, v, d);
		return task;
	}

	public void run() {
		target.onMousePressed(event, position, drawContext);
	}

	public void release() {
		pool.release(this);
	}
}
