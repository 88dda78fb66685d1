package app.construction;

import javax.swing.Timer;

/**
 * The timer part of an ItemDialog: the timer its button starts.
 */
public class ItemDialog$5 {

	public Timer target;

	public static Timer getTarget(ItemDialog$5 outer) {
		return outer.target;
	}
}
