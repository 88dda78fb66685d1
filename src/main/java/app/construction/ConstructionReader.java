package app.construction;

import java.io.IOException;
import java.io.Reader;

/**
 * Cuts the text of a construction file into tokens: names, numbers (digits first), texts in double quotes (a
 * backslash takes the char after it as it is) and single chars; white space only separates them,
 * so the lines may also come joined.
 */
public class ConstructionReader implements Getter {

	private Reader input;

	/**
	 * The next char of the input, or -1 at its end.
	 */
	private int ahead;

	private int line = 1;

	public ConstructionReader(Reader input) throws IOException {
		this.input = input;
		ahead = input.read();
	}

	private char next() throws IOException {
		char c = (char) ahead;
		if (c == '\n')
			line++;
		ahead = input.read();
		return c;
	}

	public Token get() throws TextItem {
		try {
			while (ahead != -1 && Character.isWhitespace((char) ahead))
				next();
			int at = line;
			if (ahead == -1)
				return new Token(Token.EOF, "the end", at);
			CharBuilder text = new CharBuilder();
			if (Character.isLetter((char) ahead)) {
				while (Character.isLetterOrDigit((char) ahead) || ahead == '_')
					text.append(next());
				return new Token(Token.NAME, text.toString(), at);
			}
			if (Character.isDigit((char) ahead)) {
				while (Character.isDigit((char) ahead) || ahead == '.')
					text.append(next());
				return new Token(Token.NUMBER, text.toString(), at);
			}
			if (ahead == '"') {
				next();
				while (ahead != '"') {
					if (ahead == '\\')
						next();
					if (ahead == -1)
						throw new TextItem("line " + at + ": a text without its end");
					text.append(next());
				}
				next();
				return new Token(Token.TEXT, text.toString(), at);
			}
			char c = next();
			return new Token(c, String.valueOf(c), at);
		} catch (IOException e) {
			throw new WrappedIOException(e);
		}
	}
}
