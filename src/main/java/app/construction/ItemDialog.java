package app.construction;

/**
 * A dialog of items that sets up a command: Apply hands each item to the command
 * (ItemApplyListener), Execute runs it (ExecuteActionListener), and another button starts the
 * dialog's timer with a delay of 1.5 s (TimerActionListener).
 */
public class ItemDialog {

	public static DialogItem[] items = new DialogItem[0];

	public static DialogItem[] getItems() {
		return items;
	}
}
