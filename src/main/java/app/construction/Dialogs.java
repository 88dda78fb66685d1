package app.construction;

/**
 * Messages for the user where no window can be shown.
 */
public class Dialogs {

	public static void show(String message, int type) {
		System.err.println(message);
	}
}
