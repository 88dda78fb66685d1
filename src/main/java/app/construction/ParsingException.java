package app.construction;

/**
 * The parser met what the file may not hold there; position is the line, source the name of the
 * file when it is known.
 */
public class ParsingException extends ParseException {

	public String source;

	public int position;

	public ParsingException(String message) {
		super(message);
	}

	public ParsingException(String message, String source, int position) {
		super(message);
		this.source = source;
		this.position = position;
	}

	public String toString() {
		return (source == null ? "line " : source + ":") + position + ": " + getMessage();
	}
}
