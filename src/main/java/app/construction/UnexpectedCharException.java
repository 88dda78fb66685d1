/*
 * Parse error that records the offending character with the source text and position; getMessage
 * reports only the character, not the text passed to the superclass.
 */
package app.construction;

public class UnexpectedCharException extends ParsingException {

    public char unexpectedChar;

    public UnexpectedCharException(
        char unexpectedChar,
        String source,
        int position) {
        super("NoViableAlt");
        this.unexpectedChar = unexpectedChar;
        this.position = position;
        this.source = source;
    }

    public String getMessage() {
        return "unexpected char: " + unexpectedChar;
    }

}
