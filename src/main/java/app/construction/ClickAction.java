package app.construction;

import de.telnetec.math.Vec;

import java.awt.event.MouseEvent;

/**
 * A mouse click handed to a mode through the job queue; recycled through a shared pool.
 */
public class ClickAction extends PointerTool {
	private static ObjectPool pool = new ObjectPool(new Factory() {
		public Task create() {
			return new ClickAction();
		}
	});

	public static Task obtain(AbstractMode mode, MouseEvent e, Vec v, DrawContext d) {
		PointerTool task = (PointerTool) pool.acquire();
		task.start(mode, e, v, d);
		return task;
	}

	public void run() {
		target.onMouseClicked(event, position, drawContext);
	}

	public void release() {
		pool.release(this);
	}
}
