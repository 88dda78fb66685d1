package app.construction;

/**
 * A fact about its two parents that the construction checks as they move, such as an incidence.
 */
public abstract class Statement extends BaseFunction {

	/**
	 * Whether the fact has been checked with both parents defined.
	 */
	public boolean sure;

	/**
	 * Whether the fact held every time it was checked.
	 */
	public boolean incident;
}
