package app.construction;

/**
 * Makes the job that performs a menu action.
 */
public class Commands {

	public static Task create(MenuAction action, Object target, boolean undoable, Object context) {
		action.target = target;
		return action;
	}
}
