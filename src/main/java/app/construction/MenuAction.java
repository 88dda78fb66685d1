package app.construction;

/**
 * An action offered in a button's popup menu under its name.
 */
public abstract class MenuAction extends Action {
	public abstract String getName();
}
