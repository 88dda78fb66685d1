package app.construction;

/**
 * The Apply part of an ItemDialog: the command its items are handed to.
 */
public class ItemDialog$3 {

	public Command target;

	public static Command getTarget(ItemDialog$3 outer) {
		return outer.target;
	}
}
