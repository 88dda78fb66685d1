package app.construction;

/**
 * The Execute part of an ItemDialog: the command it runs.
 */
public class ItemDialog$4 {

	public Command target;

	public static Command getTarget(ItemDialog$4 outer) {
		return outer.target;
	}
}
