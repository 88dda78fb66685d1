package app.construction;

import de.telnetec.math.Vec;

import java.awt.event.MouseEvent;

/**
 * A mouse drag handed to a mode through the job queue; recycled through a shared pool.
 */
public class DragAction extends PointerTool {
	private static ObjectPool pool = new ObjectPool(new Factory() {
		public Task create() {
			return new DragAction();
		}
	});

	public static Task obtain(AbstractMode mode, MouseEvent e, Vec v, DrawContext d) {
		PointerTool task = (PointerTool) pool.acquire();
		task.start(mode, e, v, d);
		return task;
	}

	public void run() {
		target.onMouseDragged(event, position, drawContext);
	}

	public void release() {
		pool.release(this);
	}
}
