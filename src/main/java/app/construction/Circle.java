package app.construction;

/**
 * A circle, given by its conic matrix.
 */
public class Circle extends Conic {

	/**
	 * The default style of circles.
	 */
	public static final ResultType defaultType = new BooleanStyle(2, 0, 5, 15, true);

	/**
	 * Whether the circle is drawn filled.
	 */
	public static final ResultType filledStyle = new BooleanStyle(2, 0, 6, 16, true);
}
