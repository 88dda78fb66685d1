package app.construction;

/**
 * How the program runs.
 */
public class AppFlags {

	/**
	 * The user may only look, not change the construction.
	 */
	public static boolean restricted;
}
