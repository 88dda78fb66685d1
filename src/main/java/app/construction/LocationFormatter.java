package app.construction;

/**
 * Writes where in a source a message belongs, such as "a.cs:12: ".
 */
public interface LocationFormatter {
	public String format(String fileName, int lineNum);
}
