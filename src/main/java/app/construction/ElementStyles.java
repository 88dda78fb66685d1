package app.construction;

/**
 * The style state of an element: its style flags and the mode of its marker.
 */
public class ElementStyles {
	public int flags;
	public int mode;

	/**
	 * Where the decoration of a segment has its break, in percent of its length.
	 */
	public double percent;
}
