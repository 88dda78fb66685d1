package app.construction;

/**
 * A piece of a construction file: a name, a number, a text or a single char (then the type is the
 * char), with the line it stands on.
 */
public class Token {

	public static final int EOF = -1, NAME = -2, NUMBER = -3, TEXT = -4;

	public int type;

	public String text;

	public int line;

	public Token(int type, String text, int line) {
		this.type = type;
		this.text = text;
		this.line = line;
	}
}
