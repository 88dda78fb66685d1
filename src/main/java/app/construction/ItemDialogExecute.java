package app.construction;

/**
 * The Execute part of an ItemDialog: the command it runs.
 */
public class ItemDialogExecute {

	public Command target;

	public static Command getTarget(ItemDialogExecute outer) {
		return outer.target;
	}
}
