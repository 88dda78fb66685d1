package app.construction;

/**
 * How the elements and algorithms write themselves into a construction file.
 */
public class ExportConfig {

	/**
	 * Writes the numbers, with enough decimals to read the same places back.
	 */
	public Formatter formatter = new Formatter(12);
}
