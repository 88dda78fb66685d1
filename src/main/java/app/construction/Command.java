package app.construction;

/**
 * A command on a construction, such as giving an element a name: execute does it and tells
 * whether it was done.
 */
public abstract class Command {
	public abstract boolean execute();

	/**
	 * Takes one item of the dialog the command is set in; a command without settings has no use
	 * for it.
	 */
	public void apply(DialogItem item) {
	}
}
