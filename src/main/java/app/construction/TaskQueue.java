package app.construction;

import java.awt.Component;
import java.awt.EventQueue;

/**
 * The user interface's thread: work that must wait until the current events are handled, and the
 * component a view shows in with its coordinates.
 */
public class TaskQueue {

	public static void runLater(Runnable r) {
		EventQueue.invokeLater(r);
	}

	/**
	 * The controls are built and changed only by the user interface's thread.
	 */
	public static void checkThread() {
		if (!EventQueue.isDispatchThread())
			throw new IllegalStateException("not the user interface's thread");
	}

	public static Component componentOf(DrawContext view) {
		return view;
	}

	public static int toX(DrawContext view, int x) {
		return x;
	}

	public static int toY(DrawContext view, int y) {
		return y;
	}
}
