package app.construction;

import javax.swing.Timer;

/**
 * The timer part of an ItemDialog: the timer its button starts.
 */
public class ItemDialogTimer {

	public Timer target;

	public static Timer getTarget(ItemDialogTimer outer) {
		return outer.target;
	}
}
