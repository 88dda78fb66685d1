package app.construction;

/**
 * The Apply part of an ItemDialog: the command its items are handed to.
 */
public class ItemDialogApply {

	public Command target;

	public static Command getTarget(ItemDialogApply outer) {
		return outer.target;
	}
}
